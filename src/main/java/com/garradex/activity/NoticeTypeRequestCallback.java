/*
 * Handles the notice type list reply for UMessageActivityFirst. Both outcomes dismiss the loading
 * indicator. A Success "1" reply is parsed by the activity's parseTypeList, and its CallInfo list
 * replaces the activity's messageTypes, after which the type adapter is redrawn. Success "-1" with
 * ErrorCode "2002" clears the login flag and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.bean.TypeListBean;
import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import java.util.List;

import org.json.JSONObject;

class NoticeTypeRequestCallback extends ResultCallback<String> {
    final UMessageActivityFirst messageFirstActivity;

    NoticeTypeRequestCallback(UMessageActivityFirst first) {
        messageFirstActivity = first;
    }

    @Override
    public void onFailure(Exception e) {
        messageFirstActivity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        messageFirstActivity.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("Success")) {
                if (jsonObject.getString("Success").equals("1")) {
                    // Logs the whole reply under the rrcc tag before parsing it.
                    Log.d("rrcc", ">>>分类列表--=" + jsonObject.toString());
                    List<TypeListBean.NoticeType> dateLists =
                            messageFirstActivity.parseTypeList(jsonObject.toString()).getCallInfo();
                    // The list is cleared and refilled in place, so the adapter and
                    // MessageTypeItemClickListener keep the same list object.
                    messageFirstActivity.messageTypes.clear();
                    messageFirstActivity.messageTypes.addAll(dateLists);
                    messageFirstActivity.messageTypeAdapter.notifyDataSetChanged();
                } else if (jsonObject.getString("Success").equals("-1")) {
                    // When ErrorCode is missing, org.json's getString throws, and the reply goes
                    // to the catch below.
                    if (jsonObject.getString("ErrorCode").equals("2002")) {
                        Toast.makeText(messageFirstActivity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                        PrefKeys.isLogin = false;
                        Intent intent = new Intent(messageFirstActivity, LoginActivity.class);
                        messageFirstActivity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Invalid JSON, a parse failure or a missing key ends here, and the shown types stay
            // as they were.
            e.printStackTrace();
            messageFirstActivity.dismissLoading();
        }
    }
}
