package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.widget.EditText;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** Splash, guide and log in, against the stand-in server. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void firstLaunchOpensTheGuide() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(account);
        ((EditText) login.findViewById(R.id.userpwd_edit)).setText(password);
        allowNextClick();
        login.findViewById(R.id.login_btn).performClick();
        return login;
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
