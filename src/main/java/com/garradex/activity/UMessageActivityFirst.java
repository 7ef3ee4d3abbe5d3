/*
 * Lists the message categories for the current user type. onCreate binds an initially empty list
 * to NoticeTypeAdapter and installs the item click listener. onResume then requests the category
 * list with a GET, so the list is fetched again each time the activity comes back to the
 * foreground. The response goes to NoticeTypeRequestCallback, and parseTypeList converts JSON into
 * a TypeListBean.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.adapter.NoticeTypeAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.TypeListBean;
import com.garradex.util.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 消息分类列表
 */

public class UMessageActivityFirst extends BaseActivity implements View.OnClickListener {

    private ListView messageListView;
    private ImageView backImage;
    /**
     * Package-visible and the same list object the adapter was built over.
     */
    List<TypeListBean.NoticeType> messageTypes;
    NoticeTypeAdapter messageTypeAdapter;

    // ================ 请求网络 ========================

    private void loadMessageTypes() {
        // The loading dialog is shown before the request is built.
        showLoading("数据加载中...");
        // The URL targets E_MessageTypeList with an empty id, and userType comes from preferences,
        // "" when unset.
        RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
                ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance().getServerKey());
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("userType", PrefsHelper.getString(
                UMessageActivityFirst.this, PrefKeys.USER_TYPE, "")));
        final String url = restUrlBuilder.buildQueryUrl(
                "E_MessageTypeList", "", parameters);
        Log.d("applog", ">>>>getData 分类列表=" + url);
        OkHttpUtils.get(url, new NoticeTypeRequestCallback(this));
    }

    /**
     * Gson maps the JSON onto TypeListBean and throws JsonSyntaxException on malformed input.
     */
    TypeListBean parseTypeList(String jsonString) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        TypeListBean messageTypeList = gson.fromJson(jsonString,
                TypeListBean.class);
        return messageTypeList;
    }

    // ================click ========================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_next);
        messageListView = (ListView) findViewById(R.id.message_list_first);
        messageTypes = new ArrayList<TypeListBean.NoticeType>();
        messageTypeAdapter = new NoticeTypeAdapter(this, messageTypes);
        messageListView.setAdapter(messageTypeAdapter);
        // The list is still empty here; rows appear only after a response fills it.
        messageTypeAdapter.notifyDataSetChanged();
        backImage = (ImageView) findViewById(R.id.message_image);
        backImage.setOnClickListener(this);

        Log.d("applog", ">>>-UMessageActivityFirst--");

        messageListView.setOnItemClickListener(new MessageTypeItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true so the event goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so data is never loaded in onCreate.
        loadMessageTypes();
    }

}
