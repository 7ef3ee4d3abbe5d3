package com.garradex.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Toggles the soft keyboard; run() executes on the Timer's thread, not the UI thread.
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
    ((InputMethodManager)this.activity.context.getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
