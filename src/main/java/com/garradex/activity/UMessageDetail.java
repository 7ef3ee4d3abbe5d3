/*
 * Shows one message's name, time and body, taken from intent extras. When the message_status extra
 * is "0", onCreate posts a status update for the message's id through updateMessageStatus. That
 * method builds a payload URL for C_Message and sends message_type Base64-encoded in a payload
 * form field, with MessageDetailRequestCallback handling the response.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.ServerConfig;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;

/**
 * 消息详情。打开未读消息时更新其状态。
 */

public class UMessageDetail extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;

    private TextView nameText;

    private TextView timeText;

    private TextView detailText;

    /**
     * Each of these strings is copied from an intent extra in onCreate.
     */
    private String name;
    private String time;
    private String detail;
    private String status;
    private String messageId;
    private String type;

    private void updateMessageStatus(String messageId, String type) {
        Log.d("applog", ">>>>>-7788--update----");
        // The loading dialog is shown before the request is built.
        showLoading("数据更新中...");
        List<NameValuePair> queryParameters = new ArrayList<NameValuePair>();
        List<NameValuePair> payloadParameters = new ArrayList<NameValuePair>();
        RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
                ServerConfig.getInstance().getServerUrl(), ServerConfig.getInstance().getServerKey());
        // userType goes in the query part and is "" when the preference is unset; message_type
        // goes only in the payload.
        queryParameters.add(new BasicNameValuePair("userType", PrefsHelper.getString(
                UMessageDetail.this, PrefKeys.USER_TYPE, "")));
        payloadParameters.add(new BasicNameValuePair("message_type", type));
        // The payload list is turned into a query string first, and then that string is
        // Base64-encoded.
        final String payloadAsString = restUrlBuilder
                .toQueryString(payloadParameters);
        List<NameValuePair2> parameters = new ArrayList<NameValuePair2>();
        try {
            // Base64.DEFAULT wraps long output and ends it with a newline, so the field value
            // carries line breaks.
            parameters.add(new NameValuePair2("payload", Base64.encodeToString(
                    payloadAsString.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The message id becomes the resource id, and both parameter lists go to the URL builder.
        final String url = restUrlBuilder.buildPayloadUrl(
                "C_Message", messageId, queryParameters,
                payloadParameters);
        OkHttpUtils.post(url, new MessageDetailRequestCallback(this), parameters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_image_second_detail:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content_item_detail);
        backImage = (ImageView) findViewById(R.id.message_image_second_detail);
        nameText = (TextView) findViewById(R.id.message_name_content_detail);
        timeText = (TextView) findViewById(R.id.message_time_content_detail);
        detailText = (TextView) findViewById(R.id.message_detail_content_detail);
        backImage.setOnClickListener(this);
        // The launching intent must carry extras; the getString calls below return null for absent
        // keys.
        Bundle bundle = getIntent().getExtras();
        status = bundle.getString("message_status");
        name = bundle.getString("message_name");
        time = bundle.getString("message_time");
        detail = bundle.getString("message_detail");
        type = bundle.getString("message_type");
        messageId = bundle.getString("id");
        nameText.setText(name);
        timeText.setText(time);
        detailText.setText(detail);
        Log.d("applog", ">>>>-message_status=" + status);
        // The null check lets a missing status pass; only "0" triggers the update, so "1" or a
        // missing status sends nothing.
        if (status != null && status.equals("0")) {
            updateMessageStatus(messageId, type);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity and consumes the event.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Only calls the superclass; this screen reloads nothing on resume.
        super.onResume();
    }

}
