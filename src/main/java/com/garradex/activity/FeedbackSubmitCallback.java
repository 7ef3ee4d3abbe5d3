/*
 * Handles the reply to a feedback submission. It dismisses the loading indicator, clears the
 * picked bitmaps and shows a toast with the outcome. On success it also reloads the detail for the
 * submitted content.
 */
package com.garradex.activity;

import android.widget.Toast;

import com.garradex.util.ImageUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class FeedbackSubmitCallback extends ResultCallback<String> {
    final UFeedbackDetailActivity activity;
    private final String feedbackContent;

    FeedbackSubmitCallback(UFeedbackDetailActivity activity, String feedbackContent) {
        this.activity = activity;
        this.feedbackContent = feedbackContent;
    }

    @Override
    public void onFailure(Exception exception) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        // The cache is cleared before parsing, so a failed or unparseable reply still drops the
        // selected photos.
        ImageUtil.bitmapCache.clear();
        try {
            JSONObject feedbackJson = new JSONObject(result);
            if (feedbackJson != null && feedbackJson.has("Success") && feedbackJson.getString("Success").equals("1")) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

                activity.loadDetail(feedbackContent);
            } else if (feedbackJson != null && feedbackJson.has("Success") && feedbackJson.getString("Success").equals("-1")
                    && feedbackJson.getString("ErrorCode").equals("2002")) {
                // Unlike FeedbackDetailCallback, this path only shows a toast and does not open
                // LoginActivity.
                Toast.makeText(activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
