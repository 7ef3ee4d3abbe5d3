/*
 * Robolectric tests that drive the account screens end to end against a StubServer that each test
 * starts for itself. The server's base URL is published as a system property before each test. The
 * tests then open activities, type into fields and click views, and check toasts, prompts, started
 * intents and saved preferences. Conditions that depend on server replies go through await, and
 * its result is asserted. Helpers in this class find started activities by class, press dialog
 * buttons by their text and read the shown message badge by walking the view tree.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UForgetPwdActivity;
import com.garradex.activity.UForgetPwdCodeActivity;
import com.garradex.activity.UForgetPwdResetActivity;
import com.garradex.activity.WebViewActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.jpush.BadgeView;
import com.garradex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** Account jobs: auto-login, links, forgotten and changed passwords, logout, session expiry, push. */
public class AccountJobsTest extends AppTestBase {
    /** A stand-in of its own for each test, as these tests change passwords and end sessions. */
    private StubServer own;

    @Before
    public void ownServer() {
        // The test's own server address comes back from baseUrl(). Code that reads
        // garradex.baseUrl reaches this test's server.
        own = StubServer.start(0);
        System.setProperty("garradex.baseUrl", own.baseUrl());
    }

    @After
    public void stopOwnServer() {
        // JUnit runs @After even when the test failed, so the server is stopped in every case.
        own.stop();
    }

    /** Skips other started activities until one of this class; fails after ten seconds. */
    private static Intent awaitStarted(Class<? extends Activity> type) {
        // A one-element array lets the lambda hand back the match, since locals a lambda captures
        // must be effectively final.
        final Intent[] hit = new Intent[1];
        assertTrue(type.getSimpleName(), await(() -> {
            // Drains started intents in order and throws away the ones that do not match. Later
            // calls cannot see them.
            for (Intent next; (next = nextStarted()) != null; ) {
                // Intents without a component, such as the dial action, never match.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    hit[0] = next;
                    return true;
                }
            }
            return false;
        }));
        // assertTrue has already failed if nothing matched, so a returned value is never null.
        return hit[0];
    }

    private static void click(Activity activity, int id) {
        // Every click goes through allowNextClick, so clicks in quick succession are not held back
        // by the app's click throttle.
        allowNextClick();
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so comparisons stay plain
        // string checks.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Presses the button of the latest dialog that shows this text. */
    private static void pressDialogButton(String text) {
        // Searches the whole window of the latest dialog, then idles the main looper so work
        // posted by the click runs before the test goes on.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(press(root, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches exactly. Buttons are
     * TextViews, so they match too.
     */
    private static boolean press(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Text of the shown message badge under a view, or null. */
    private static String badge(View view) {
        // Hidden badges are skipped, and the first visible one in depth-first order wins.
        if (view instanceof BadgeView && view.getVisibility() == View.VISIBLE) {
            return ((BadgeView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = badge(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void reopenedLoginLogsTheSavedAccountInAgain() {
        typeAndLogin("boss", "boss123");
        awaitStarted(BBaseActivity.class);
        // the saved account stays, the in-memory user id is lost (as in a new process)
        ServerConfig.getInstance().setUserId("");
        // A new login screen fills in the saved account and logs in by itself, then finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("boss", ((TextView) login.findViewById(R.id.username_edit)).getText().toString());
        awaitStarted(BBaseActivity.class);
        // The user id comes back from the server's login reply, not from memory.
        assertEquals("1001", ServerConfig.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerDialsAndTrialOpensTheApplicationPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Register dials a number directly, and trial opens a web page titled for the trial.
        assertEquals(Uri.parse("tel:4000-000-000"), dial.getData());
        click(login, R.id.tv_trial);
        WebViewActivity page = launch(nextStarted());
        assertEquals("立即试用", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // the forgotten-password link right after the trial link is not held back by its throttle
        login.findViewById(R.id.tv_forget).performClick();
        assertEquals(UForgetPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetInThreeStepsAndTheNewOneLogsIn() {
        String imei = "860000000000001";
        // The device id is set on the telephony shadow, and the test uses it to read the captcha
        // the server issued for this device.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        UForgetPwdActivity account = launch(nextStarted());
        ImageView captchaImage = account.findViewById(R.id.iv_img_code);
        // The captcha image has to arrive before the form is submitted.
        assertTrue(await(() -> captchaImage.getDrawable() != null));
        // An empty account, then an empty captcha, are each refused with a toast.
        click(account, R.id.btn_next);
        assertEquals("登录账户不能为空！", toast());
        type(account, R.id.et_name, "shop05");
        click(account, R.id.btn_next);
        assertEquals("验证码不能为空！", toast());
        type(account, R.id.et_img_code, "0000");
        click(account, R.id.btn_next);
        TextView prompt = account.findViewById(R.id.tv_prompt);
        // A wrong code gets the server's prompt. By then the server holds the real captcha for
        // this device.
        assertTrue(await(() -> "验证码错误".equals(prompt.getText().toString()) && own.captcha(imei) != null));
        type(account, R.id.et_img_code, own.captcha(imei));
        click(account, R.id.btn_next);

        UForgetPwdCodeActivity code = launch(awaitStarted(UForgetPwdCodeActivity.class));
        // The code step shows the account's mobile number with its middle digits masked.
        assertEquals("我们已经发送验证码至您的手机139****0005，请完成身份验证。",
                ((TextView) code.findViewById(R.id.tv_mobile)).getText().toString());
        click(code, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        type(code, R.id.et_code, "000000");
        click(code, R.id.btn_next);
        assertTrue(await(() -> "短信验证码错误".equals(((TextView) code.findViewById(R.id.tv_prompt)).getText().toString())));
        // The server reports the SMS code it issued for the account.
        type(code, R.id.et_code, own.smsCode("shop05"));
        click(code, R.id.btn_next);

        UForgetPwdResetActivity reset = launch(awaitStarted(UForgetPwdResetActivity.class));
        click(reset, R.id.btn_save);
        assertEquals("新密码不能为空", toast());
        type(reset, R.id.et_pwd, "new555");
        type(reset, R.id.et_pwd_again, "new556");
        click(reset, R.id.btn_save);
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.et_pwd_again, "new555");
        click(reset, R.id.btn_save);
        // Success shows a dialog with a confirm button. Pressing it also finishes the first step's
        // screen.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定")));
        pressDialogButton("确定");
        assertTrue(account.isFinishing());

        // The old password is now refused and the new one logs in. This customer account lands on
        // UBaseActivity.
        typeAndLogin("shop05", "shop123");
        assertTrue(await(() -> "密码有误".equals(toast())));
        typeAndLogin("shop05", "new555");
        awaitStarted(UBaseActivity.class);
    }

    @Test
    public void businessMeTabChangesThePasswordAndTheNewOneLogsIn() {
        BBaseActivity home = loginAs("boss", "boss123");
        click(home, R.id.myself_layout);
        // Idling lets the tab switch finish before the password row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.rl_modify_password);
        ModifyPwdActivity modify = launch(nextStarted());
        type(modify, R.id.et_new_pwd, "boss456");
        type(modify, R.id.et_again_pwd, "boss456");
        click(modify, R.id.btn_save);
        // The screen closes only after the server accepts the change.
        assertTrue(await(modify::isFinishing));
        assertEquals("修改密码成功", toast());

        typeAndLogin("boss", "boss123");
        assertTrue(await(() -> "密码有误".equals(toast())));
        typeAndLogin("boss", "boss456");
        awaitStarted(BBaseActivity.class);
    }

    @Test
    public void customerMeTabChangePasswordRefusesEmptyAndMismatchedEntries() {
        UBaseActivity home = loginAs("shop01", "shop123");
        click(home, R.id.myself_layout);
        // The Me grid loads asynchronously, and its sixth of nine entries opens the password
        // screen.
        assertTrue(await(() -> home.findViewById(R.id.gv_function) != null
                && ((ViewGroup) home.findViewById(R.id.gv_function)).getChildCount() == 9));
        ((ViewGroup) home.findViewById(R.id.gv_function)).getChildAt(5).performClick();
        ModifyPwdActivity modify = launch(awaitStarted(ModifyPwdActivity.class));
        click(modify, R.id.btn_save);
        // Each check runs before any request. A mismatch also clears both fields.
        assertEquals("修改失败新密码不能为空", toast());
        type(modify, R.id.et_new_pwd, "abc");
        click(modify, R.id.btn_save);
        assertEquals("修改失败确认密码不能为空", toast());
        type(modify, R.id.et_again_pwd, "abd");
        click(modify, R.id.btn_save);
        assertEquals("修改失败两次输入不一致，请重新输入！！！", toast());
        assertEquals("", ((TextView) modify.findViewById(R.id.et_new_pwd)).getText().toString());
        assertEquals("", ((TextView) modify.findViewById(R.id.et_again_pwd)).getText().toString());
    }

    @Test
    public void businessLogoutClearsTheSessionAndTheNextSplashGoesToLogin() {
        BBaseActivity home = loginAs("boss", "boss123");
        click(home, R.id.myself_layout);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.btn_cancel_login);
        awaitStarted(LoginActivity.class);
        assertTrue(home.isFinishing());
        // Logout clears the saved user id, the encoded password and the logged-in flag. The
        // boolean default is true, so a flag that is still set fails this check.
        assertEquals("", PrefsHelper.getString(home, PrefKeys.USER_ID, ""));
        assertEquals("", PrefsHelper.getString(home, PrefKeys.KEY_ENCODED_PASSWORD, ""));
        assertEquals(false, PrefsHelper.getBoolean(home, PrefKeys.KEY_LOGGED_IN, true));

        StartJobsTest.notFirstLaunch();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(splash, R.id.tv_red_skip);
        // With the session cleared, skipping the splash leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerLogoutAsksFirstThenGoesToLogin() {
        UBaseActivity home = loginAs("shop01", "shop123");
        click(home, R.id.myself_layout);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.exit_btn);
        // Customer logout asks first and goes on only after the yes button is pressed.
        pressDialogButton("是");
        awaitStarted(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", PrefsHelper.getString(home, PrefKeys.USER_TYPE, ""));
        assertEquals(false, PrefsHelper.getBoolean(home, PrefKeys.KEY_LOGGED_IN, true));
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        BBaseActivity home = loginAs("boss", "boss123");
        // The server expires this user's session, and the next request, made from the orders tab,
        // sends the user back to login with a toast.
        own.expireSession("1001");
        click(home, R.id.order_layout);
        awaitStarted(LoginActivity.class);
        assertEquals("登陆失效，重新登陆", toast());
    }

    @Test
    public void pushNoticeIsStoredAndShownInTheMessageScreen() {
        BBaseActivity home = loginAs("boss", "boss123");
        // The store is cleared so the count starts from zero.
        MessageStore.getInstance().clear();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "新订单：城东便利店").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
        // The received notice is stored as the only message in the store's "0" list.
        assertEquals(1, MessageStore.getInstance().getMessages("0").size());
        // the open home tab counts it on its bell
        assertEquals("1", badge(home.getWindow().getDecorView()));

        // Opening the same notification id starts the message screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is built from the started intent so it gets that intent's extras.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, awaitStarted(MessageActivity.class)).setup();
        MessageActivity messages = screen.get();
        ListView list = messages.findViewById(R.id.message_list);
        assertTrue(await(() -> texts(list).contains("新订单：城东便利店")));
        // the open screen refreshes when the next notice arrives
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "订单已发货").putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8));
        // The open list refreshes without being reopened.
        assertTrue(await(() -> texts(list).contains("订单已发货")));
        // once closed, the screen listens no more
        screen.pause().stop().destroy();
        // After destroy, no MessageReceiver remains registered for the app's message action.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.garradex.MESSAGE_RECEIVED_ACTION"))
                .stream().anyMatch(r -> r instanceof MessageActivity.MessageReceiver));
    }
}
