/*
 * Drives login for a HeaderView. login checks the username, the password and the network in that
 * order, then requestLogin sends a UserLogin GET whose LoginCallback does all further work.
 * autoLogin runs at startup: it first tries to skip the screen using the person cached in
 * ServerConfig, then may resend the login from saved preferences. registerPushId posts this
 * device's JPush registration id, and PushIdCallback records the outcome. The context and intent
 * fields are shared with LoginCallback and StartPageTask.
 */
package com.garradex.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginPresenter {
   Context context;
   Intent intent;
   HeaderView view;

   /**
    * The cast requires the HeaderView implementation to be a Context, and later code casts the
    * same object to Activity in order to finish it.
    */
   public LoginPresenter(HeaderView view) {
      this.view = view;
      // autoLogin runs from onCreate, before login(context) has set it
      this.context = (Context) view;
   }

   private boolean isNetworkConnected() {
      return (new NetworkUtils()).isNetworkAvailable(this.context);
   }

   private void requestLogin() {
      RestUrlBuilder builder = new RestUrlBuilder();
      String account = this.view.getUsername();
      String password = this.view.getSubtitle();
      // The raw text of both fields is handed to buildLoginUrl; how the password is placed in the
      // URL is decided there.
      String url = builder.buildLoginUrl("UserLogin", account, password);
      OkHttpUtils.get(url, new LoginCallback(this));
   }

   public void autoLogin() {
      // This fast path needs the autoLogin flag plus a non-empty encoded password and user id
      // already in ServerConfig.
      if(PrefKeys.autoLogin && !ServerConfig.getInstance().getEncodedPassword().isEmpty() && !ServerConfig.getInstance().getUserId().isEmpty()) {
         Person person = ServerConfig.getInstance().getPerson();
         this.intent = new Intent();
         if(person != null && !"".equals(person.type) && "2".equals(person.type)) {
            this.intent.setClass(this.context, BBaseActivity.class);
         } else if(person != null && !"".equals(person.type) && "1".equals(person.type)) {
            this.intent.setClass(this.context, UBaseActivity.class);
         }

         if(!PrefKeys.pushIdRegistered && person != null) {
            this.registerPushId();
         }

         // An activity is started only when the cached person's type matched "1" or "2". Even
         // after finish(), execution continues into the saved-credentials check below.
         if(this.intent.getComponent() != null) {
            this.context.startActivity(this.intent);
            ((Activity)this.context).finish();
         }
      }

      Boolean loggedIn = PrefsHelper.getBoolean(this.context, PrefKeys.KEY_LOGGED_IN, false);
      String account = PrefsHelper.getString(this.context, PrefKeys.KEY_ACCOUNT, "");
      String password = PrefsHelper.getString(this.context, PrefKeys.KEY_PASSWORD, "");
      // The resend needs the logged-in flag, a saved account and password, a non-empty encoded
      // password, and an empty ServerConfig user id. requestLogin reads the username and password
      // from the view, not from these saved values.
      if(loggedIn.booleanValue() && account != null && !account.isEmpty() && password != null && !password.isEmpty() && ServerConfig.getInstance().getEncodedPassword() != null && !ServerConfig.getInstance().getEncodedPassword().isEmpty() && ServerConfig.getInstance().getUserId() != null && ServerConfig.getInstance().getUserId().isEmpty()) {
         this.requestLogin();
      }

   }

   public void login(Context context) {
      this.context = context;
      if("".equals(this.view.getUsername())) {
         this.view.showErrorMessage("亲！登录账号不能为空哦~");
      } else if("".equals(this.view.getSubtitle())) {
         this.view.showErrorMessage("亲！登录密码不能为空哦~");
      } else if(!this.isNetworkConnected()) {
         this.view.showErrorMessage("网络未连接,请检查网络...");
      } else {
         this.view.showToast("登录中...");
         this.requestLogin();
      }
   }

   final void registerPushId() {
      // The device description takes the form "Android:" + brand + "-" + model + "(OS:" + release
      // + ")".
      String device = "Android:" + Build.BRAND + "-" + Build.MODEL + "(OS:" + Build.VERSION.RELEASE + ")";
      String registrationId = JPushInterface.getRegistrationID(this.context);
      ArrayList params = new ArrayList();
      // payloadParams stays empty. The regid, uid, device and platform travel instead as the POST
      // form fields in pushParams.
      ArrayList<NameValuePair> payloadParams = new ArrayList<>();
      RestUrlBuilder builder = new RestUrlBuilder();
      // The person must be non-null because its type and id are read at once. LoginCallback sets
      // it just before calling, and autoLogin checks for null first.
      Person person = ServerConfig.getInstance().getPerson();
      params.add(new BasicNameValuePair("userType", person.getType()));
      List<NameValuePair2> pushParams = new ArrayList<>();
      pushParams.add(new NameValuePair2("regid", registrationId));
      pushParams.add(new NameValuePair2("uid", person.getId().toString()));
      pushParams.add(new NameValuePair2("device", device));
      pushParams.add(new NameValuePair2("platform", "android"));
      String url = builder.buildPayloadUrl("UserPushId", "", params, payloadParams);
      Log.i("rrcc", "regid---" + registrationId);
      LogUtil.debug("Login", ">>>>--UserPushId--url=" + url);
      OkHttpUtils.post(url, new PushIdCallback(this), pushParams);
   }
}
