/*
 * Submits a feedback reply typed into a popup. Non-blank text closes the popup, shows a loading
 * message, and passes the trimmed text and the activity's feedbackId to replyFeedback. Blank input
 * only shows a toast.
 */
package com.garradex.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

class UFeedbackReplySubmitListener implements View.OnClickListener {
    final UFeedbackDetailActivity activity;
    private final Context context;
    private final Button okReply;
    private final EditText reply;
    private final PopupWindow replyWindow;

    UFeedbackReplySubmitListener(UFeedbackDetailActivity activity, EditText reply, Button okReply, PopupWindow replyWindow, Context context) {
        this.activity = activity;
        this.reply = reply;
        this.okReply = okReply;
        this.replyWindow = replyWindow;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Input made only of whitespace counts as empty, because the text is trimmed before the
        // length check.
        if (this.reply.getText().toString().trim().length() > 0) {
            // The button is disabled around the submit and becomes clickable again right after
            // replyFeedback returns.
            this.okReply.setClickable(false);
            this.replyWindow.dismiss();
            this.activity.showLoading("正在提交...");
            this.activity.replyFeedback(this.reply.getText().toString().trim(), this.activity.feedbackId);
            this.okReply.setClickable(true);
            return;
        }
        Toast.makeText(this.context, "请输入意见", Toast.LENGTH_SHORT).show();
    }
}
