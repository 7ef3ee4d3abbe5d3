package com.garradex.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Toggles the soft keyboard; run() is posted to the main thread 200 ms after the screen opens.
 */
class SoftInputTimerTask
  extends TimerTask
{
  final USearchActivity activity;
  
  SoftInputTimerTask(USearchActivity paramUSearchActivity)
  {
    super();
    this.activity = paramUSearchActivity;
  }
  
  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
