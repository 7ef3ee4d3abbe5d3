/*
 * Handles the reply for one page of messages in UMessageActivitySecond. Both outcomes dismiss the
 * loading indicator, and when loadingMore is set they also stop the list's refresh and clear the
 * flag. A Success "1" reply is parsed by the activity's parseMessages. While loading more,
 * pageOffset is advanced from the size of the page; then the messages list is replaced by the page
 * and the adapter is redrawn. Success "-1" with ErrorCode "2002" clears the login flag and opens
 * LoginActivity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garradex.bean.MmsContentListBean;
import com.garradex.config.PrefKeys;
import com.garradex.util.ResultCallback;

import java.util.List;

import org.json.JSONObject;

class MmsContentRequestCallback extends ResultCallback<String> {
    final UMessageActivitySecond messageSecondActivity;

    MmsContentRequestCallback(UMessageActivitySecond second) {
        messageSecondActivity = second;
    }

    @Override
    public void onFailure(Exception e) {
        messageSecondActivity.dismissLoading();
        // The list's refresh is stopped only for a load-more request.
        if (messageSecondActivity.loadingMore) {
            messageSecondActivity.messageListView.stopRefresh();
            messageSecondActivity.loadingMore = false;
        }
    }

    @Override
    public void onSuccess(String result) {
        messageSecondActivity.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("Success")) {
                if (jsonObject.getString("Success").equals("1")) {
                    MmsContentListBean pagerBean = messageSecondActivity.parseMessages(jsonObject.toString());
                    List<MmsContentListBean.MssContent> dateLists = pagerBean.CallInfo.lists;
                    // A total that is not an integer throws NumberFormatException here and goes to
                    // the catch below.
                    int dateTotal = Integer.valueOf(pagerBean.CallInfo.total);

                    if (messageSecondActivity.loadingMore) {
                        messageSecondActivity.messageListView.stopRefresh();
                        messageSecondActivity.loadingMore = false;
                        // A full page advances the offset by pageSize minus one. With pageSize 10
                        // and pageOffset 0, ten items move the offset to 9.
                        if (dateLists.size() > 0 && dateLists.size() == messageSecondActivity.pageSize) {
                            messageSecondActivity.pageOffset += (messageSecondActivity.pageSize - 1);
                        } else if (dateTotal > messageSecondActivity.pageSize && dateLists.size() > 0 && dateLists.size() < messageSecondActivity.pageSize) {
                            messageSecondActivity.pageOffset += (dateLists.size() - 1);
                        }
                        Log.d("rrcc", ">>>分类列表-AAA- mStart=" + messageSecondActivity.pageOffset);
                    }

                    // The list is cleared before adding, so a new page replaces the shown messages
                    // instead of extending them.
                    messageSecondActivity.messages.clear();
                    messageSecondActivity.messages.addAll(dateLists);
                    messageSecondActivity.messageAdapter.notifyDataSetChanged();
                } else if (jsonObject.getString("Success").equals("-1")) {
                    // When ErrorCode is missing, org.json's getString throws, and the reply goes
                    // to the catch below.
                    if (jsonObject.getString("ErrorCode").equals("2002")) {
                        Toast.makeText(messageSecondActivity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
                        PrefKeys.isLogin = false;
                        Intent intent = new Intent(messageSecondActivity, LoginActivity.class);
                        messageSecondActivity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Loading is dismissed again here, after the call at the start of onSuccess.
            e.printStackTrace();
            messageSecondActivity.dismissLoading();
        }
    }
}
