/*
 * Verifies a mobile captcha code for an ItemActionView. An empty code stops at a hint. Otherwise a
 * "C_CaptchaMobileCode" GET is built with a token, the code, the uid and a fixed userType, and
 * CaptchaMobileCallback handles the reply through this presenter's view.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.crypto.PasswordEncoder;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.ItemActionView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CaptchaMobilePresenter {
   ItemActionView view;

   public CaptchaMobilePresenter(ItemActionView view) {
      this.view = view;
   }

   public void verifyCaptcha(Context context) {
      if("".equals(this.view.getItemName())) {
         this.view.showHint("验证码不能为空");
      } else {
         this.view.showMessage("验证中...");
         RestUrlBuilder builder = new RestUrlBuilder();
         ArrayList params = new ArrayList();
         // The token uses the same scheme as CaptchaAccountPresenter, but it is derived from the
         // item id (sent again as uid below) rather than a regid.
         BasicNameValuePair tokenPair = new BasicNameValuePair("token", PasswordEncoder.encode(this.view.getItemId() + "TOKEN_SALT_PLACEHOLDER"));
         params.add(tokenPair);
         BasicNameValuePair codePair = new BasicNameValuePair("mobile_code", this.view.getItemName());
         params.add(codePair);
         BasicNameValuePair uidPair = new BasicNameValuePair("uid", this.view.getItemId());
         params.add(uidPair);
         // userType is always "1" here. In LoginCallback and LoginPresenter, type "1" is the one
         // that opens UBaseActivity.
         BasicNameValuePair userTypePair = new BasicNameValuePair("userType", "1");
         params.add(userTypePair);
         String url = builder.buildQueryUrl("C_CaptchaMobileCode", "", params);
         OkHttpUtils.get(url, new CaptchaMobileCallback(this));
      }
   }
}
