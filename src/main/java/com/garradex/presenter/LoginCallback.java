/*
 * Handles the UserLogin reply. On Success "1", Gson maps the body to UserLoginBean, and the
 * credentials, login flags, per-tab keys and the person's fields are written to preferences and
 * ServerConfig. The person's type picks the home activity, and the push id is registered if it was
 * not registered before. Navigation then waits for StartPageTask when there is a start page, and
 * otherwise starts at once and finishes the login activity. Error codes 3002 and 3001 map to
 * password and account messages, and other replies show ErrorMsg. Every path that does not
 * navigate ends with showLoading, as do the failure and JSON-error paths.
 */
package com.garradex.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.bean.UserLoginBean;
import com.garradex.bean.UserLoginBean.Person;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.crypto.PasswordEncoder;
import com.garradex.util.ResultCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends ResultCallback<String> {
   final LoginPresenter presenter;

   LoginCallback(LoginPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onFailure(Exception e) {
      e.printStackTrace();
      this.presenter.view.showErrorMessage(e.toString());
      this.presenter.view.showLoading();
   }

   @Override
   public void onSuccess(String response) {
      Log.d("TAG", ">>>>--login---response=" + response);

      try {
         JSONObject json = new JSONObject(response);
         // The reply is read twice: once as a raw JSONObject to pick the branch, then with Gson
         // for the typed bean.
         if(json != null && json.has("Success") && json.getString("Success").equals("1")) {
            Gson gson = new Gson();
            UserLoginBean bean = gson.fromJson(response, UserLoginBean.class);
            if(bean.Success.equals("1")) {
               // The intent is stored on the presenter because StartPageTask reads the same object
               // later to navigate.
               this.presenter.intent = new Intent();
               // getUsername and getSubtitle are the same two fields that requestLogin sends as
               // account and password, and they are saved here as typed.
               PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_ACCOUNT, this.presenter.view.getUsername());
               PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_PASSWORD, this.presenter.view.getSubtitle());
               PrefsHelper.putBoolean(this.presenter.context, PrefKeys.KEY_ALREADY_LOADED, true);
               Person person = bean.CallInfo;
               PrefsHelper.putBoolean(this.presenter.context, PrefKeys.KEY_LOGGED_IN, true);
               PrefsHelper.putBoolean(this.presenter.context, PrefKeys.KEY_INIT_ACTIVITY, false);

               // reset the per-tab flags
               for(int i = 0; i < 6; i++) {
                  // Each key is KEY_TAB_PREFIX with the index appended, so six keys ending in 0 to
                  // 5 are each set to "0".
                  PrefsHelper.putString(this.presenter.context, new StringBuilder(String.valueOf(PrefKeys.KEY_TAB_PREFIX)).append(i).toString(), "0");
               }

               // With a null CallInfo none of the person data is stored and control reaches the
               // return below without starting any activity.
               if(person != null) {
                  ServerConfig.getInstance().setPerson(person);
                  Log.d("rrcc", ">>>>--login---pserson.getType()=" + person.getType());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_USER_TYPE, person.getType());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_ENTERPRISE_ID, person.getEnterpriseId());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_USER_ID, person.getId());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_CHANNEL_NAME, person.getChannelName());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_ROLE_NAME, person.getRoleName());
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_CHANNEL_ID, person.channelId);
                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_SERVICE_HOTLINE, person.service_hotline);
                  String password = this.presenter.view.getSubtitle();
                  // ServerConfig gets an encoded password only when the field is non-empty, but
                  // the preference on the next line is always written, even for an empty field.
                  if(password != null && !"".equals(this.presenter.view.getSubtitle())) {
                     ServerConfig.getInstance().setEncodedPassword(PasswordEncoder.encode(this.presenter.view.getSubtitle()));
                  }

                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_ENCODED_PASSWORD, PasswordEncoder.encode(this.presenter.view.getSubtitle()));
                  // As with the password, ServerConfig keeps only a non-empty id, while
                  // KEY_PERSON_ID below stores person.id unconditionally.
                  if(person.id != null && !"".equals(person.id)) {
                     ServerConfig.getInstance().setUserId(person.id);
                  }

                  PrefsHelper.putString(this.presenter.context, PrefKeys.KEY_PERSON_ID, person.id);
                  // Type "2" opens BBaseActivity and "1" opens UBaseActivity. Any other type
                  // leaves the intent with no target class.
                  if(person != null && !"".equals(person.type) && "2".equals(person.type)) {
                     this.presenter.intent.setClass(this.presenter.context, BBaseActivity.class);
                  } else if(person != null && !"".equals(person.type) && "1".equals(person.type)) {
                     this.presenter.intent.setClass(this.presenter.context, UBaseActivity.class);
                  }

                  // pushIdRegistered is a process-wide flag that PushIdCallback sets. The
                  // registration runs asynchronously, and navigation below does not wait for it.
                  if(!PrefKeys.pushIdRegistered) {
                     this.presenter.registerPushId();
                  }

                  // When a start page exists, StartPageTask loads its image and then starts the
                  // activity itself, so the early return keeps the activity from being started
                  // twice.
                  String startPage = person.getStartPage();
                  if(startPage != null && !"".equals(person.getStartPage())) {
                     String startPageUrl = person.getStartPage();
                     String cacheKey = PrefKeys.startPageCacheKey;
                     StartPageTask task = new StartPageTask(this.presenter, startPageUrl, cacheKey);
                     task.execute();
                     return;
                  }

                  Log.d("rrcc", ">>>>--StartPage-不合法-");
                  this.presenter.view.showLoading();
                  // presenter.context must be an Activity, because the next line casts it to call
                  // finish.
                  this.presenter.context.startActivity(this.presenter.intent);
                  ((Activity)this.presenter.context).finish();
               }
               return;
            }
         } else if(json != null && json.has("ErrorCode") && json.getString("ErrorCode").equals("3002")) {
            this.presenter.view.showErrorMessage("密码有误");
            this.presenter.view.showLoading();
         } else if(json != null && json.has("ErrorCode") && json.getString("ErrorCode").equals("3001")) {
            this.presenter.view.showErrorMessage("账号有误");
            this.presenter.view.showLoading();
         } else {
            // If the reply has no ErrorMsg, getString throws and the catch below shows the
            // exception text instead.
            this.presenter.view.showErrorMessage(json.getString("ErrorMsg"));
            this.presenter.view.showLoading();
         }

      } catch (JSONException e) {
         e.printStackTrace();
         this.presenter.view.showErrorMessage(e.toString());
         this.presenter.view.showLoading();
      }
   }
}
