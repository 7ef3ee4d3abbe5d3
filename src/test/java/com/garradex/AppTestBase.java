package com.garradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.activity.LoginActivity;

import com.garradex.stub.StubServer;
import com.garradex.util.ClickThrottle;
import com.garradex.util.OkHttpUtils;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Shared setup: the stand-in server on loopback, the app's base URL pointed at it, and helpers
 * that wait for a reply and then run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("garradex.baseUrl", server.baseUrl());
        allowNextClick();
    }

    /**
     * Replies still on their way would reach the next test's main looper before its application
     * exists: let them land in this test.
     */
    @After
    public void finishRequests() {
        await(AppTestBase::requestsDone);
    }

    /** No request of the app's HTTP client is queued or running; replies it has had are posted. */
    protected static boolean requestsDone() {
        try {
            java.lang.reflect.Field instance = OkHttpUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object utils = instance.get(null);
            if (utils == null) {
                return true;
            }
            java.lang.reflect.Field client = OkHttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(utils)).dispatcher();
            return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The click throttle ignores a second press within 1.5 s; tests press faster than people. */
    protected static void allowNextClick() {
        try {
            java.lang.reflect.Field lastTime = ClickThrottle.class.getDeclaredField("lastTime");
            lastTime.setAccessible(true);
            lastTime.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A table of the stand-in server as it stands, not a copy: changes reach its replies. */
    @SuppressWarnings("unchecked")
    protected static JsonArray liveTable(String name) {
        try {
            java.lang.reflect.Field tables = StubServer.class.getDeclaredField("t");
            tables.setAccessible(true);
            return ((java.util.Map<String, JsonArray>) tables.get(server)).get(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types an account and password on the login screen and presses the login button. */
    protected static LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(account);
        ((EditText) login.findViewById(R.id.userpwd_edit)).setText(password);
        allowNextClick();
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Logs in through the login screen and opens the screen the app goes to next. */
    protected static <T extends Activity> T loginAs(String account, String password) {
        typeAndLogin(account, password);
        final Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = nextStarted()) != null)) {
            throw new AssertionError("login did not move on");
        }
        return launch(next[0]);
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    protected static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity an intent names, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every shown text under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
