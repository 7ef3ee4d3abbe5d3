/*
 * Handles a message detail reply for UMessageDetail. A failure is logged under the Login tag and
 * hides the loading indicator. A success hides the indicator and parses the reply as JSON.
 */
package com.garradex.activity;

import android.util.Log;

import com.garradex.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDetailRequestCallback extends ResultCallback<String> {
    final UMessageDetail messageDetail;

    MessageDetailRequestCallback(UMessageDetail detail) {
        messageDetail = detail;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("Login", ">>>>>update --Failure-=" + e.toString());
        messageDetail.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        messageDetail.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("Success")) {
                if (jsonObject.getString("Success").equals("1")) {
                }
            }
        } catch (JSONException e1) {
            // Text that is not valid JSON only prints a stack trace here.
            e1.printStackTrace();
        }
    }
}
