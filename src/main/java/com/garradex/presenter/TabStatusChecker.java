/*
 * Asks the server for a tab's status and the app's update state, then reports both to a callback
 * view. getInstance keeps one instance but swaps the static view on every call, so replies go to
 * the callback registered last. checkTabStatus sends an asynchronous GET with uid, userType, tab,
 * ts and the app version, and handleStatusResponse parses the reply and calls the view.
 */
package com.garradex.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.garradex.bean.UTypeStatus;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class TabStatusChecker {

    /**
     * Static, so every instance shares one callback; both the constructor and getInstance
     * overwrite it.
     */
    private static ResultCallback view;
    private static TabStatusChecker instance = null;

    public TabStatusChecker(ResultCallback v) {
        view = v;
    }

    /**
     * Maps the whole body straight to UTypeStatus, without the ApiResponse success check used in
     * the other presenters.
     */
    static UTypeStatus parseStatus(String responseString) {
        Gson gson = new Gson();
        UTypeStatus typeInfo = gson.fromJson(responseString, UTypeStatus.class);
        return typeInfo;
    }


    /**
     * Set by each checkTabStatus call and shared statically.
     */
    static Context context;

    public static TabStatusChecker getInstance(ResultCallback v) {
        view = v;
        if (instance == null) {
            instance = new TabStatusChecker(v);
        }
        return instance;
    }

    /**
     * Returns versionName, or an empty string when it is null or empty or when the package lookup
     * throws.
     */
    private String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;

            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return version;
    }

    final void handleStatusResponse(String s) {
        UTypeStatus typeInfo = parseStatus(s);
        UTypeStatus.CallInfo cinfo = typeInfo.getCallInfo();
        Log.w("TAG", view.getClass() + ">>>>>>>>>>" + cinfo.getIsvalid() + ">>>>>>>>" + cinfo.getTab());
        // isvalid must be a numeric string, since Integer.valueOf throws NumberFormatException
        // otherwise; the update URL goes to showError only when need_update is true.
        view.showResult(Integer.valueOf(cinfo.getIsvalid()), cinfo.getTab());
        if (cinfo.getNeed_update()) {
            view.showError(cinfo.getUpdate_url());
        }
    }

    public void checkTabStatus(String tab, String ts, Context context) {
        TabStatusChecker.context = context;
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        ArrayList<BasicNameValuePair> queryItems = new ArrayList<BasicNameValuePair>();
        queryItems.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));
        queryItems.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        queryItems.add(new BasicNameValuePair("tab", tab));
        queryItems.add(new BasicNameValuePair("ts", ts));
        queryItems.add(new BasicNameValuePair("app_v", getAppVersion(context)));
        String url = builder.buildQueryUrl("C_TabStatus", "", queryItems);
        Log.w("TAG", "C_TabStatus>>>>>>>>>>>" + url);
        OkHttpUtils.getAsync(url, new BindCheckCallback(this));
    }

}
