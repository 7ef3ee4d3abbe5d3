/*
 * Shows a paged list of messages of one type, given by the message_type extra. onCreate reads that
 * extra, binds an empty list to MessageContentAdapter and turns on load-more. onResume sets the
 * title and requests a page, and onLoadMore requests another after setting loadingMore. Each
 * request is a GET to E_MessageList carrying userType, message_type, the offset o and the page
 * size l. The response goes to MmsContentRequestCallback, and parseMessages turns JSON into
 * MmsContentListBean.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.adapter.MessageContentAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.MmsContentListBean;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.PullRefreshListener;
import com.garradex.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 消息列表
 */
public class UMessageActivitySecond extends BaseActivity implements
        View.OnClickListener, PullRefreshListener {

    private ImageView backImage;
    RefreshListView messageListView;

    /**
     * The same list object the adapter was built over.
     */
    List<MmsContentListBean.MssContent> messages;

    MessageContentAdapter messageAdapter;

    private TextView titleText;

    private String messageType;

    /**
     * Sent as the "o" offset; it starts at 0, and both onResume() and onLoadMore() request from
     * its current value.
     */
    int pageOffset = 0;

    /**
     * Set to true by onLoadMore before its request; the request from onResume leaves it unchanged.
     */
    boolean loadingMore = false;
    /**
     * Sent as "l"; with pageOffset 0 a request asks for o=0 and l=20.
     */
    int pageSize = 20;

    // ================ 请求网络 ========================

    private void loadMessages(String messageType, int offset) {
        // The loading dialog is shown before each page request.
        showLoading("数据加载中...");
        RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
                ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance().getServerKey());
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("userType", PrefsHelper.getString(
                UMessageActivitySecond.this, PrefKeys.USER_TYPE, "")));
        parameters.add(new BasicNameValuePair("message_type", messageType));
        // Offset and size are sent as decimal strings, e.g. "0" and "20".
        parameters.add(new BasicNameValuePair("o", offset + ""));
        parameters.add(new BasicNameValuePair("l", pageSize + ""));
        final String url = restUrlBuilder.buildQueryUrl(
                "E_MessageList", "", parameters);
        Log.d("applog", ">>>>getData 消息列表 CCC-->>>>=" + url);
        OkHttpUtils.get(url,
                new MmsContentRequestCallback(this));
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh only logs and sends no request.
        Log.d("applog", ">>>>--AAA--onPullDownRefresh---");
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Requests from the current pageOffset, the same value onResume uses.
        loadMessages(messageType, pageOffset);

        Log.d("applog", ">>>>-AAA--onLoadingMore---");
    }

    /**
     * Gson maps the JSON onto MmsContentListBean and throws JsonSyntaxException on malformed
     * input.
     */
    MmsContentListBean parseMessages(String jsonString) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        MmsContentListBean messageTypeList = gson.fromJson(jsonString,
                MmsContentListBean.class);
        return messageTypeList;
    }

    // ================ click ========================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image_second:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // The launching intent must carry extras with message_type: missing extras fail here, and
        // a null type fails at equals in onResume.
        messageType = bundle.getString("message_type");
        setContentView(R.layout.activity_message_list_second);
        titleText = (TextView) findViewById(R.id.title_text);
        messageListView = (RefreshListView) findViewById(R.id.message_list_second);
        messages = new ArrayList<MmsContentListBean.MssContent>();
        messageAdapter = new MessageContentAdapter(this, messages, messageType);
        messageListView.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();
        backImage = (ImageView) findViewById(R.id.message_image_second);
        backImage.setOnClickListener(this);

        // Enables load-more, which calls onLoadMore().
        messageListView.setLoadMoreEnabled(true);
        // Registers this activity for both onRefresh and onLoadMore.
        messageListView.setOnRefreshListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "business" gets the business-message title; any other type gets the enterprise-notice
        // title.
        if (messageType.equals("business")) {
            titleText.setText("业务消息");
        } else {
            titleText.setText("企业通知");
        }

        // Every resume sends another request for the page at pageOffset.
        loadMessages(messageType, pageOffset);

    }

}
