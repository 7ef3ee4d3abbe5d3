/*
 * Lists the user's feedback threads. On every resume it shows a loading message and sends a GET
 * request built from the server address, the app key, and the stored uid and user type.
 * UFeedbackCallback receives the reply, and showCallInfo turns the response JSON into list rows.
 * Tapping a row hands that thread's id and reply state to the detail screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UFeedbackBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 意见反馈列表: the user's feedback threads. A row opens UFeedbackDetailActivity, the new button
 * opens UNewFeedbackActivity.
 */
public class UFeedbackActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    Context context;
    ListView feedbackListView;
    UFeedbackAdapter feedbackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the preference reads and the intents below.
        context = UFeedbackActivity.this;
        setContentView(R.layout.activity_ufeedback);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every resume, so a feedback sent or closed meanwhile shows on return.
        showLoading("加载中...");
        loadFeedback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void initViews() {
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.btn_new).setOnClickListener(this);
        feedbackListView = (ListView) findViewById(R.id.feedback_listview);
        // ll_empty shows instead of the list while the adapter has no rows, which includes the
        // time before the first load finishes.
        feedbackListView.setEmptyView(findViewById(R.id.ll_empty));
        feedbackAdapter = new UFeedbackAdapter(this);
        feedbackListView.setAdapter(feedbackAdapter);
        feedbackListView.setOnItemClickListener(this);
    }

    /**
     * A missing uid or user type is sent as an empty value, because both preference reads default
     * to empty.
     */
    final void loadFeedback() {
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAppKey());
        ArrayList<NameValuePair> paramsGet = new ArrayList<NameValuePair>();
        paramsGet.add(new BasicNameValuePair("uid", PrefsHelper
                .getString(
                        context, PrefKeys.UID, "")));
        paramsGet.add(new BasicNameValuePair("userType", PrefsHelper
                .getString(
                        context, PrefKeys.USER_TYPE, "")));
        // The pairs become the query of a GET url for C_CustomerFeedback.
        String url = builder.buildGetUrl("C_CustomerFeedback", "",
                paramsGet);
        LogUtil.debug("applog", ">>>>--FeedbackList url=" + url);

        // This activity is passed to UFeedbackCallback, which receives the reply.
        OkHttpUtils.get(url, new UFeedbackCallback(this));
    }

    /**
     * Gson maps the response JSON onto UFeedbackBean by field name.
     */
    void showCallInfo(String data) {
        UFeedbackBean bean = new Gson().fromJson(data, UFeedbackBean.class);
        // setItems replaces the whole list, so each reload shows the latest threads instead of
        // adding them to the old ones.
        feedbackAdapter.setItems(bean.getCallInfo().getFeedback_list());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.btn_new:
                startActivity(new Intent(context, UNewFeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list directly, because this list has no header
        // rows.
        UFeedbackBean.Feedback feedback = feedbackAdapter.getItem(position);
        Intent intent = new Intent(context, UFeedbackDetailActivity.class);
        // The extra names FeedbackID and Feedbacktype must match the keys that
        // UFeedbackDetailActivity reads.
        intent.putExtra("FeedbackID", feedback.getId());
        // is_response "3" means closed; the detail screen then hides its reply box.
        intent.putExtra("Feedbacktype", feedback.getIs_response());
        startActivity(intent);
    }
}
