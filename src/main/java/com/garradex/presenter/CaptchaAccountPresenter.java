/*
 * Builds the captcha GET requests for a PhotoView. requestCaptcha asks "CaptchaCode" for a
 * registration id. submitAccount first checks the view's account and code, then sendCaptchaRequest
 * calls "C_CaptchaAccount" with the regid, the code, the account and a derived token. Replies go
 * to CaptchaCallback or CaptchaAccountCallback, each of which holds this presenter to reach the
 * view. decodeBase64Bitmap is a standalone static helper that turns a Base64 string into an image.
 */
package com.garradex.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.garradex.crypto.PasswordEncoder;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.PhotoView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CaptchaAccountPresenter {
   PhotoView view;

   public CaptchaAccountPresenter(PhotoView view) {
      this.view = view;
   }

   /**
    * Returns null when the string cannot be Base64-decoded or the bytes are not a decodable image,
    * since every exception is swallowed and BitmapFactory itself yields null for unknown data.
    * Flag 0 is Base64.DEFAULT.
    */
   public static Bitmap decodeBase64Bitmap(String encoded) {
      Bitmap bitmap = null;

      try {
         byte[] bytes = Base64.decode(encoded, 0);
         bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      } catch (Exception e) {
      }

      return bitmap;
   }

   private void sendCaptchaRequest(Context context, String regId) {
      this.view.showHint("验证中...");
      RestUrlBuilder builder = new RestUrlBuilder();
      ArrayList params = new ArrayList();
      BasicNameValuePair regIdPair = new BasicNameValuePair("regid", regId);
      params.add(regIdPair);
      // The view's getPhotoName value is what goes out as captcha_code, and getPhotoPath (below)
      // is sent as account.
      String captchaCode = this.view.getPhotoName();
      BasicNameValuePair codePair = new BasicNameValuePair("captcha_code", captchaCode);
      params.add(codePair);
      String account = this.view.getPhotoPath();
      BasicNameValuePair accountPair = new BasicNameValuePair("account", account);
      params.add(accountPair);
      // The token is PasswordEncoder applied to the regid followed by a fixed suffix.
      // String.valueOf turns a null regid into the text "null" rather than failing.
      StringBuilder tokenSource = (new StringBuilder(String.valueOf(regId))).append("TOKEN_SALT_PLACEHOLDER");
      String token = PasswordEncoder.encode(tokenSource.toString());
      BasicNameValuePair tokenPair = new BasicNameValuePair("token", token);
      params.add(tokenPair);
      String url = builder.buildQueryUrl("C_CaptchaAccount", "", params);
      StringBuilder urlMessage = (new StringBuilder("C_CaptchaAccount>>>url>>>")).append(url);
      String urlLog = urlMessage.toString();
      Log.w("Rest", urlLog);
      OkHttpUtils.get(url, new CaptchaAccountCallback(this));
   }

   public void requestCaptcha(Context context, String regId) {
      RestUrlBuilder builder = new RestUrlBuilder();
      ArrayList params = new ArrayList();
      BasicNameValuePair regIdPair = new BasicNameValuePair("regid", regId);
      params.add(regIdPair);
      String url = builder.buildQueryUrl("CaptchaCode", "", params);
      OkHttpUtils.get(url, new CaptchaCallback(this));
   }

   public void submitAccount(Context context, String regId) {
      // The account is checked before the code, so when both are empty only the account error is
      // shown and no request is sent.
      if("".equals(this.view.getPhotoPath())) {
         this.view.showError("登录账户不能为空！");
      } else if("".equals(this.view.getPhotoName())) {
         this.view.showError("验证码不能为空！");
      } else {
         this.sendCaptchaRequest(context, regId);
      }
   }
}
