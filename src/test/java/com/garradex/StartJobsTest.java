package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Splash, guide and log in, against the stand-in server. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void firstLaunchOpensTheGuide() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void businessLoginOpensTheBusinessSide() {
        LoginActivity login = typeAndLogin("boss", "boss123");
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        assertEquals(BBaseActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void customerLoginOpensTheCustomerSide() {
        typeAndLogin("shop01", "shop123");
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        assertEquals(UBaseActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void wrongAccountOrPasswordOrEmptyFieldIsRefused() {
        typeAndLogin("nobody", "boss123");
        assertTrue(await(() -> "账号有误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        typeAndLogin("boss", "wrong");
        assertTrue(await(() -> "密码有误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        typeAndLogin("", "boss123");
        assertEquals("亲！登录账号不能为空哦~", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
