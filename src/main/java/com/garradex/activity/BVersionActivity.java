/*
 * Shows the app version and contact details on an about screen. On each onResume, checkUpdate
 * shows the loading dialog and sends the version name, a device description, the platform and a
 * device id to the Config query. onVersionResponse parses the reply, and showAboutUs fills the
 * description, phone, QQ, email and version labels. The update button only shows a toast and sends
 * no request.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.BaseApp;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.BVersionBean;
import com.garradex.common.DeviceIdUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BVersionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private Button updateButton;
    private TextView versionView;
    public TextView descriptionView;
    public TextView qqView;
    public TextView telView;
    public TextView emailView;

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo2(context).versionName;
    }

    /**
     * 获取包信息
     */
    private static PackageInfo getPackageInfo2(Context context) {
        // Any exception from the package lookup is printed and swallowed, which leaves pi null.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    private BVersionBean parseVersionBean(String json) {
        Gson gson = new Gson();
        BVersionBean bvBean = gson.fromJson(json, BVersionBean.class);

        return bvBean;
    }

    void showAboutUs(BVersionBean.VersionCallinfo callinfo) {
        this.descriptionView.setText(callinfo.getDescription());
        // The reply nests phone, QQ and email under about_us inside a contact-details object whose
        // fields have Chinese names. Each label gets a fixed prefix in front of its value.
        String tel = callinfo.about_us.联系方式.电话;
        this.telView.setText("电话：" + tel);
        String qq = callinfo.about_us.联系方式.QQ;
        this.qqView.setText("QQ：" + qq);
        String email = callinfo.about_us.联系方式.邮箱;
        this.emailView.setText("邮箱：" + email);
        // The version shown is the installed package's versionName, not a value taken from the
        // reply. appContext is set in BaseActivity.onCreate.
        String versionName = getVersionName(this.appContext);
        this.versionView.setText("版本：V " + versionName);
    }

    public void checkUpdate(String version) {
        showLoading("数据加载中...");
        String url = new RestUrlBuilder().buildQueryUrl("Config", "", null);
        // The device string has the form Android:brand-model(OS:release), built from the Build
        // fields.
        String device = "Android:" + Build.BRAND + "-" + Build.MODEL + "(OS:" + Build.VERSION.RELEASE + ")";
        List<NameValuePair2> params = new ArrayList<>();
        params.add(new NameValuePair2("version", version));
        params.add(new NameValuePair2("device", device));
        params.add(new NameValuePair2("platform", "android"));
        // The device id is read through the application instance rather than through this
        // activity.
        String uuid = DeviceIdUtil.getDeviceId(BaseApp.getInstance());
        params.add(new NameValuePair2("uuid", uuid));
        OkHttpUtils.requestWithParams(url, new VersionCallback(this), params);
    }

    void onVersionResponse(String json) {
        BVersionBean bVersionBean = parseVersionBean(json);
        BVersionBean.VersionCallinfo versionCallinfo = bVersionBean.CallInfo;
        showAboutUs(versionCallinfo);
    }


    void initViews() {
        backImage = (ImageView) findViewById(R.id.back_img);
        backImage.setOnClickListener(this);

        descriptionView = (TextView) findViewById(R.id.description);
        qqView = (TextView) findViewById(R.id.qq);
        telView = (TextView) findViewById(R.id.tel);
        emailView = (TextView) findViewById(R.id.email);
        descriptionView = (TextView) findViewById(R.id.description);
        versionView = (TextView) findViewById(R.id.tv_version);
        updateButton = (Button) findViewById(R.id.btn_update);

        updateButton.setOnClickListener(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                try {
                    finish();
                } catch (Exception e) {
                }
                break;

            case R.id.btn_update:
                // The button only shows a fixed "no update" toast.
                Toast.makeText(this, "暂无更新", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bversion);
        initViews();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Key code 4 is KEYCODE_BACK, so Back closes this screen directly instead of going through
        // the double-press exit in BaseActivity.onKeyDown.
        if (keyCode == 4) {
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);

        }
        return handled;
    }

    protected void onResume() {
        super.onResume();
        // The request runs again on every resume, so the labels are refreshed each time the screen
        // comes back.
        checkUpdate(getVersionName(this));
    }
}
