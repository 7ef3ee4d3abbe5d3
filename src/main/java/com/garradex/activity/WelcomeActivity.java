/*
 * Splash screen shown at launch. A stored first-launch flag decides the path: on the first launch
 * it opens GuideActivity and closes; otherwise it starts a 5-second countdown on the skip control,
 * whose progress and click listeners take over from there. It also shows a cached welcome image
 * when one exists, copies two stored preference values into ServerConfig, and quits on a double
 * press of back. JPush is told of each resume and pause.
 */
package com.garradex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.BitmapCacheUtil;
import com.garradex.util.ViewFinder;
import com.garradex.view.CircleProgressType;
import com.garradex.view.CircleTextProgressbar;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class WelcomeActivity extends BaseActivity {

    /**
     * The flag is static so it outlives this instance, and only the double-back exit sets it.
     */
    public static boolean exitRequested = false;

    private ImageView splashImage;

    /**
     * Holds the time of the back press that armed the exit. Because it starts at 0, the first
     * press always only arms.
     */
    private long lastBackTime;

    private boolean firstLaunch;

    CircleTextProgressbar skipProgress;

    String prefOne = "", prefTwo = "", prefThree = "";

    private String prefFour = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_welcome, null);
        setContentView(v);
        v.setSystemUiVisibility(2);
        SharedPreferences preferences = getSharedPreferences("FIRST_FLAG", 0);
        // The flag defaults to true, so a fresh install with no stored value counts as a first
        // launch.
        firstLaunch = preferences.getBoolean("FIRST", true);
        initImage(v);
        initSkipButton(v);
        loadPushSettings();
        if (firstLaunch) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            skipProgress.start();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Two back releases within 1000 ms quit the app. For example, a press at 10000 ms arms
            // the exit and one at 10600 ms exits, but one at 11200 ms only arms it again.
            if (now - lastBackTime > 1000) {
                lastBackTime = now;
                return true;
            }
            exitRequested = true;
            skipProgress.stop();
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initImage(View v) {
        splashImage = (ImageView) ViewFinder.findView(v, R.id.imageView);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A cached bitmap under the WELCOME_IMAGE key is used when present. When it is absent, or
        // setting it throws, the bundled welcome drawable is shown instead.
        Bitmap background = BitmapCacheUtil.getBitmap(PrefKeys.WELCOME_IMAGE);
        try {
            if (background != null) {
                splashImage.setImageBitmap(background);
            } else {
                splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcome));
            }
        } catch (Exception e) {
            e.printStackTrace();
            splashImage.setImageDrawable(getResources().getDrawable(R.drawable.welcome));
        }
    }

    private void initSkipButton(View v) {
        // Looked up through the activity rather than through v, which is already the content view.
        skipProgress = (CircleTextProgressbar) findViewById(R.id.tv_red_skip);
        skipProgress.setTimeMillis(5000);
        skipProgress.setProgressType(CircleProgressType.COUNT);
        skipProgress.setProgressColor(Color.parseColor("#F0CA00"));
        skipProgress.setProgressListener(0, new WelcomeProgressListener(this));
        skipProgress.setOnClickListener(new WelcomeClickListener(this));
    }

    private void loadPushSettings() {
        prefOne = PrefsHelper.getString(appContext, PrefKeys.KEY_PREF_ONE, "");
        prefTwo = PrefsHelper.getString(appContext, PrefKeys.KEY_PREF_TWO, "");
        prefThree = PrefsHelper.getString(appContext, PrefKeys.KEY_PREF_THREE, "");
        prefFour = PrefsHelper.getString(appContext, PrefKeys.KEY_PREF_FOUR, "");
        // Only non-empty values are written to ServerConfig, so an unset preference leaves
        // ServerConfig's current value in place. prefThree and prefFour are stored in fields but
        // not applied here.
        if (!"".equals(prefOne)) {
            ServerConfig.getInstance().setPrefOne(prefOne);
        }
        if (!"".equals(prefTwo)) {
            ServerConfig.getInstance().setPrefTwo(prefTwo);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen after GuideActivity.exitConfirmed has been set closes the
        // splash screen as well.
        if (GuideActivity.exitConfirmed) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush's onResume and onPause are called in pairs so they follow the activity lifecycle.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
