/*
 * Reports the result of closing a feedback entry. A network failure, or a reply whose Success is
 * missing or not "1", shows the failure toast. Success "1" shows the success toast and hides
 * feedbackLayout, and the loading indicator is dismissed first in every path.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.Toast;

import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class UFeedbackDetailCallback extends ResultCallback<String> {
    final UFeedbackDetailActivity activity;

    UFeedbackDetailCallback(UFeedbackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity, "关闭失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String t) {
        this.activity.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject == null || !jsonObject.has("Success") || !jsonObject.getString("Success").equals("1")) {
                Toast.makeText(this.activity, "关闭失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "关闭成功", Toast.LENGTH_SHORT).show();
                this.activity.feedbackLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Unparseable JSON only prints the stack trace; no toast appears.
            e.printStackTrace();
            this.activity.dismissLoading();
        }
    }
}
