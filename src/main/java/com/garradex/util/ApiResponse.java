/*
 * Holds the status fields of a JSON API reply. parseJson fills them, and checkAndShowError or the
 * getters read them afterwards. Until parseJson runs, the fields stay at null and 0.
 */
package com.garradex.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    private String errorMsg;
    private int errorCode;
    private String callInfo;
    private int success;


    public int getSuccess() {
        return success;
    }

  
  
    /**
     * Missing keys fall back to 0, a fixed error message and an empty call info. Malformed JSON is
     * only logged, and the fields keep their earlier values.
     */
    public void parseJson(String json) {
    	try {
			JSONObject obj = new JSONObject(json);
			
				success = obj.has("Success") ? Integer.valueOf(obj.get("Success").toString()) : 0;
			
		
				errorCode = obj.has("ErrorCode") ? Integer.valueOf(obj.get("ErrorCode").toString()) : 0;
			
			errorMsg = obj.has("ErrorMsg") ? obj.get("ErrorMsg").toString() : "数据加载失败.";
			callInfo = obj.has("CallInfo") ? obj.get("CallInfo").toString() : "";
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    
    public boolean checkAndShowError(Context context) {
		boolean isSuccess = true;
		// Only success -1 together with error code 2002 counts as a failure. For example, success
		// -1 with code 1001 still returns true and shows nothing.
		if (this.getSuccess() == -1 && this.getErrorCode() == 2002) {
			isSuccess = false;
			new AlertDialogBuilder(context)
			.builder().setTitle("提示")
			.setMessage(this.getErrorMsg())
			.setCancelable(false)
			.setPositiveButton("确定",
					new LoginRedirectClickListener(this, context)).show();
			
		}
		return isSuccess;
	}
    

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCallInfo() {
        // An empty JSON array string is normalised to "" and stored, so later calls also get "".
        if ("[]".equals(callInfo)) {
            callInfo = "";
        }
        return callInfo;
    }
}
