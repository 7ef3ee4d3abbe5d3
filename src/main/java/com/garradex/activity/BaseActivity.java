/*
 * Base activity holding behaviour shared by the app's screens. Each instance registers with
 * AppManager when it is constructed. finish is redirected to AppManager.finishActivity, while
 * finishActivity calls the framework's finish. The class also locks portrait orientation, hides
 * the keyboard when a touch lands outside the focused text field, and replaces any loading dialog
 * that is still showing. It forwards pause and resume to JPush, turns Back into a double-press
 * exit and turns Home into a jump to the launcher.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.NetworkUtils;
import com.garradex.util.ToastUtil;
import com.garradex.view.LoadingDialog;

import java.util.Calendar;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Time of the last Back press that did not exit; null until the first press.
     */
    protected Calendar lastBackPress = null;
    protected boolean hasPendingExit = false;
    /**
     * Base context captured in onCreate; null before onCreate runs.
     */
    protected Context appContext;

    public BaseActivity() {
        AppManager.getInstance().addActivity(this);
    }

    private LoadingDialog loadingDialog = null;

    /**
     * A null token, as when no view has focus, is ignored.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null)
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(windowToken, 2);
    }

    /**
     * Returns true only when view is an EditText and the touch point lies outside its rectangle in
     * the window. The bounds are strict, so a touch exactly on an edge counts as outside. A null
     * view or a view that is not an EditText gives false.
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        boolean outside = false;
        if ((view != null) && ((view instanceof EditText))) {
            int left = 0;
            int top = 0;
            int bottom = 0;
            int right = 0;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            left = location[0];
            top = location[1];
            bottom = view.getHeight() + top;
            right = view.getWidth() + left;
            if (!((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)))
                outside = true;
        }
        return outside;
    }

    public void showToast(CharSequence text) {
        ToastUtil.showToast(getBaseContext(), text);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so the check runs once per gesture, and the event is passed on
        // afterwards in every case.
        if (event.getAction() == 0) {
            View focusView = getCurrentFocus();
            if (isOutsideEditText(focusView, event))
                hideKeyboard(focusView.getWindowToken());
        }
        return super.dispatchTouchEvent(event);
    }

    public void showLoading(String message) {
        // A dialog still showing is dismissed first so that a second one never stacks on top. The
        // new dialog can be cancelled with Back but not by tapping outside it.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
            dismissLoading();
        this.loadingDialog = LoadingDialog.create(this);

        this.loadingDialog.setMessage(message);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.show();
    }

    public void showUpdateDialog(String url) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        // The dialog cannot be dismissed and offers only the update button, which receives the
        // url.
        builder.builder().setTitle("发现新版本").setMessage("是否现在更新？").setCancelable(false).setPositiveButton("立即更新", new CopyOnClickListener(this, url)).show();

    }

    /**
     * finish goes to AppManager.finishActivity rather than the framework; finishActivity below
     * calls the framework's finish directly.
     */
    public void finish() {
        AppManager.getInstance().finishActivity(this);
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public void finishActivity() {
        super.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appContext = getBaseContext();
        // Every screen built on this class is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A rebuilt tab host gets back the fragments it had, but its fields don't point at them: they
     * are removed before they build their views, so that the host adds fresh ones.
     */
    protected void dropRestoredFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                transaction.remove(restored);
            }
            // commitNow applies the removals synchronously, before the caller goes on.
            transaction.commitNow();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("applog", ">>>BseActivity--activitySize=" + AppManager.getInstance().getActivityCount());
            if (this.lastBackPress == null) {
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                this.lastBackPress = Calendar.getInstance();
            } else {
                Calendar now = Calendar.getInstance();
                long elapsed = now.getTime().getTime() - this.lastBackPress.getTime().getTime();
                // A second press within 2500 ms of the last one exits. Presses at 0 and 1.8 s
                // leave the app, while presses at 0 and 3 s show the toast again and restart the
                // timer. A negative gap, as after the clock is set back, also counts as too slow.
                if ((0L <= elapsed) && (elapsed < 2500L)) {
                    // All activities tracked by AppManager are finished, and the launcher is
                    // brought up.
                    AppManager.getInstance().finishAllActivities();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    this.lastBackPress = now;
                }
            }
            handled = true;
        } else if (keyCode == 3) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

        // When offline, only a toast is shown; no screen state changes.
        if (!new NetworkUtils().isNetworkAvailable(this.appContext))
            showToast("网络未连接,请检查网络...");
    }
}
