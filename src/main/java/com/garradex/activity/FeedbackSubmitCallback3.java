/*
 * Receives the server reply to a feedback submission from BFeedbackActivity and hides its loading
 * indicator in every case. The JSON reply then leads to one of three outcomes: success closes the
 * screen; a -1 reply with error code 2002 clears PrefKeys.loggedIn and opens LoginActivity;
 * anything else shows a failure toast.
 */
package com.garradex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.garradex.config.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResultCallback;

import org.json.JSONObject;

class FeedbackSubmitCallback3 extends ResultCallback<String>
{
  final BFeedbackActivity activity;
  
  FeedbackSubmitCallback3(BFeedbackActivity paramBFeedbackActivity)
  {
    super();
    this.activity = paramBFeedbackActivity;
  }
  
  @Override
  public void onFailure(Exception paramException)
  {
    this.activity.dismissLoading();
    Toast.makeText(this.activity, "提交失败", Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    this.activity.dismissLoading();
    LogUtil.debug("applog", ">>>>-A-UserFeedback--response=" + paramString);
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      // Only a Success value of "1" counts as accepted; any other value falls through to the
      // branches below.
      if ((localJSONObject != null) && (localJSONObject.has("Success")) && (localJSONObject.getString("Success").equals("1")))
      {
        Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
      }
      // error code 2002: the login session has expired
      else if ((localJSONObject != null) && (localJSONObject.has("Success")) && (localJSONObject.getString("Success").equals("-1")) && (localJSONObject.getString("ErrorCode").equals("2002")))
      {
        Toast.makeText(this.activity, "登陆失效，重新登陆", Toast.LENGTH_SHORT).show();
        PrefKeys.loggedIn = false;
        Intent localIntent = new Intent(this.activity, LoginActivity.class);
        // The feedback screen is not finished here, so it stays open beneath the login screen.
        this.activity.startActivity(localIntent);
      }
      else
      {
        Toast.makeText(this.activity, "提交失败", Toast.LENGTH_SHORT).show();
      }
    }
    catch (Exception localException)
    {
      // Unparseable text, or a -1 reply without ErrorCode, ends up here and is only printed, so no
      // toast appears.
      localException.printStackTrace();
    }
  }
}
