package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.config.PrefKeys;
import com.garradex.util.BitmapCacheUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** Splash, guide and log in, against the stand-in server. */
public class StartJobsTest extends AppTestBase {

    /** The next started activity's class name, or null. */
    private static String nextName() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent awaitNext() {
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        return next[0];
    }

    /** Lets the splash's 5 s countdown run on the main looper's clock. */
    private static void countDown(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseStartButtonLeadsOnToLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideActivity guide = launch(nextStarted());
        ViewPager pager = guide.findViewById(R.id.vPager);
        View start = guide.findViewById(R.id.experience);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // a tap on the third dot turns to the last page, which shows the start button
        ((LinearLayout) guide.findViewById(R.id.in_ll)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());

        // the guide is shown once; with no session the splash counts 5 s down to the login screen
        launch(nextStarted());
        countDown(4900);
        assertNull(nextStarted());
        countDown(100);
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void businessLoginOpensTheBusinessSide() {
        PrefKeys.pushIdRegistered = false;
        LoginActivity login = typeAndLogin("boss", "boss123");
        assertEquals(BBaseActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the push id is registered: the server holds this device's registration id
        String regid = JPushInterface.getRegistrationID(login);
        assertTrue(await(() -> regid.equals(bossRegid())));

        // the start page named by the login reply was cached; the next splash shows it, and its
        // skip button goes to the business side at once
        Bitmap startPage = BitmapCacheUtil.getBitmap(PrefKeys.WELCOME_IMAGE);
        assertNotNull(startPage);
        notFirstLaunch();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.imageView);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(startPage));
        allowNextClick();
        splash.findViewById(R.id.tv_red_skip).performClick();
        assertEquals(BBaseActivity.class.getName(), nextName());
    }

    @Test
    public void customerLoginOpensTheCustomerSide() {
        typeAndLogin("shop01", "shop123");
        assertEquals(UBaseActivity.class.getName(), awaitNext().getComponent().getClassName());
        // the stored customer session routes the next splash to the customer side
        notFirstLaunch();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        countDown(5000);
        assertEquals(UBaseActivity.class.getName(), nextName());
    }

    @Test
    public void loginMovesOnWhenItsStartPageCannotBeFetched() {
        JsonObject enterprise = liveTable("enterprises").get(0).getAsJsonObject();
        String startPage = enterprise.get("start_page").getAsString();
        enterprise.addProperty("start_page", server.baseUrl() + "page/none");
        try {
            typeAndLogin("boss", "boss123");
            assertEquals(BBaseActivity.class.getName(), awaitNext().getComponent().getClassName());
        } finally {
            enterprise.addProperty("start_page", startPage);
        }
    }

    /** Either home, rebuilt: the tab screens the system restores give way to new ones. */
    @Test
    public void aRebuiltHomeHoldsOneTabScreen() {
        loginAs("boss", "boss123");
        ActivityController<BBaseActivity> business = Robolectric.buildActivity(BBaseActivity.class).setup();
        assertTrue(await(AppTestBase::requestsDone));
        business.recreate();
        assertTrue(await(AppTestBase::requestsDone));
        assertEquals(1, business.get().getSupportFragmentManager().getFragments().size());
        loginAs("shop01", "shop123");
        ActivityController<UBaseActivity> customer = Robolectric.buildActivity(UBaseActivity.class).setup();
        assertTrue(await(AppTestBase::requestsDone));
        customer.recreate();
        assertTrue(await(AppTestBase::requestsDone));
        assertEquals(1, customer.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void wrongAccountOrPasswordOrEmptyFieldIsRefused() {
        typeAndLogin("nobody", "boss123");
        assertTrue(await(() -> "账号有误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        typeAndLogin("boss", "wrong");
        assertTrue(await(() -> "密码有误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        typeAndLogin("", "boss123");
        assertEquals("亲！登录账号不能为空哦~", String.valueOf(ShadowToast.getTextOfLatestToast()));
        typeAndLogin("boss", "");
        assertEquals("亲！登录密码不能为空哦~", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static String bossRegid() {
        JsonElement regid = server.table("users").get(0).getAsJsonObject().get("regid");
        return regid == null ? null : regid.getAsString();
    }

    /** The guide was already seen on this device. */
    static void notFirstLaunch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_FLAG", 0).edit().putBoolean("FIRST", false).commit();
    }
}
