/*
 * Drives the customer app end to end under Robolectric. Each test logs in through loginAs, opens
 * the "me" tab, starts a screen by tapping a grid cell or view, and then checks both the UI and
 * the rows left in the server's JSON tables. The static field home carries the logged-in activity
 * from meTab or loginAs to tabFragment and the tests, so one of those must run first in every
 * test. The helpers lay lists out so their rows exist before clicks, turn started intents into
 * running activities, and answer camera requests with a real JPEG file.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.activity.BVersionActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.ModifyPwdActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UFeedbackPhotoActivity;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UInvoiceCreateActivity;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UHomePageFragment;
import com.garradex.config.MessageStore;
import com.garradex.util.ImageUtil;
import com.garradex.util.UpdateProgressDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** The customer's "me" tab and the screens it opens, against the stand-in server. */
public class CustomerMeJobsTest extends AppTestBase {

    /**
     * Runs before every test, so code that checks the external storage state sees it mounted, both
     * for the camera file written in takePicture and for the update download.
     */
    @Before
    public void storageIsMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Static so the static helpers can read it; each test reassigns it through meTab or loginAs,
     * so no test depends on a previous test's activity.
     */
    private static UBaseActivity home;

    /** Logs in as shop01 and opens the "me" tab. */
    private static UMySelfFragment meTab() {
        // Each call logs in afresh, so a test that calls meTab gets a new home activity.
        home = loginAs("shop01", "shop123");
        home.findViewById(R.id.myself_layout).performClick();
        // The grid only exists once the fragment's view is inflated, so waiting for it makes sure
        // tabFragment finds an attached fragment with a view.
        await(() -> home.findViewById(R.id.gv_function) != null);
        return tabFragment(UMySelfFragment.class);
    }

    /**
     * Returns the first fragment of the requested class that the support manager currently holds,
     * so the tab must have been shown at least once.
     */
    private static <F> F tabFragment(Class<F> type) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Turns "tab never shown" into a test failure naming the class, instead of returning null
        // to the caller.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays a list or grid out as a phone screen would, so its rows exist. */
    private static <T extends ViewGroup> T laidOut(T group) {
        // The width is fixed at 1080 px and the height may grow to 20000 px, so a list sized to
        // its content gets a child view for every adapter row; e.g. three 200 px rows measure 600
        // and are laid out from 0 to 600, so getChildAt(2) exists.
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Laying out to the measured height is what creates the child views that getChildAt and
        // texts read.
        group.layout(0, 0, 1080, group.getMeasuredHeight());
        return group;
    }

    /** Taps a cell of the "me" grid and returns the intent it starts. */
    private static Intent tapMenu(UMySelfFragment me, int position) {
        // The positions the tests use are 2 statement, 3 invoices, 4 messages, 5 password, 6
        // enterprise page, 7 feedback and 8 version, and all of them must fit inside the laid-out
        // grid.
        laidOut((ViewGroup) me.getView().findViewById(R.id.gv_function)).getChildAt(position).performClick();
        return nextStarted();
    }

    /**
     * The cast cannot be checked because Class.forName yields Class<?>, so the caller's choice of
     * T must match the intent's component.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // setup() takes the activity through create, start and resume, and the returned
            // controller lets tests drive later lifecycle steps, as takePicture and the feedback
            // list refresh need.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so an intent naming an unknown class fails the test
            // directly.
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the text directly without key events, which is enough for screens that read the field
     * when Save is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // String.valueOf turns a missing toast (null) into the text "null", so equals checks on
        // the result never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null; Buttons are TextViews, so dialog buttons can be found and clicked this way.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera answers the capture intent the activity started: a picture at EXTRA_OUTPUT, then RESULT_OK. */
    private static void takePicture(ActivityController<? extends Activity> screen) throws Exception {
        // Takes the capture intent the activity started for a result; it fails if the click did
        // not start one.
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Requires EXTRA_OUTPUT to be a Uri with a file path, because the picture is written
        // straight to that path.
        File out = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream os = new FileOutputStream(out)) {
            // A small real 40×30 JPEG at quality 90, so later decoding of the file works on actual
            // image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Android hands the result over after onRestart and onStart, just before onResume.
        screen.pause().stop().restart().start();
        // Passes null data with RESULT_OK, so the activity has to read the picture from the file
        // it named rather than from the result intent.
        shadowOf(screen.get()).receiveResult(capture, Activity.RESULT_OK, null);
        screen.resume();
        // Expects exactly one cached bitmap, so this assumes the cache held nothing before this
        // picture.
        assertTrue(await(() -> ImageUtil.bitmapCache.size() == 1));
    }

    /**
     * Linear scan of a server table that returns the first object whose field, read as a string,
     * equals value; it returns null when nothing matches, so callers that chain .get() fail with
     * an exception on a missing row.
     */
    private static JsonObject row(String table, String key, String value) {
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void userCentreShowsTheFeedbackMarkAndRoutesItsEntries() {
        // Grid cells used below are counted from 0 in adapter order.
        UMySelfFragment me = meTab();
        List<String> shown = texts(me.getView());
        assertTrue(shown.containsAll(List.of("对账单", "发票管理", "意见反馈", "400-000-0000")));
        // shop01 has an unread reply (feedback 6001), so the stand-in reports new feedback.
        ViewGroup grid = me.getView().findViewById(R.id.gv_function);
        // The dot depends on a server reply, so the grid is laid out again on every poll until
        // cell 7's dot becomes visible.
        assertTrue(await(() -> laidOut(grid).getChildAt(7).findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE));
        // Cell 6 serves as the control: its dot must stay hidden while cell 7's is shown.
        assertEquals(View.GONE, grid.getChildAt(6).findViewById(R.id.iv_dot).getVisibility());

        // The phone row dials at once with ACTION_CALL and a tel: Uri instead of opening the
        // dialer.
        me.getView().findViewById(R.id.ll_phone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        assertEquals(MessageActivity.class.getName(), tapMenu(me, 4).getComponent().getClassName());
        assertEquals(ModifyPwdActivity.class.getName(), tapMenu(me, 5).getComponent().getClassName());
        assertEquals(BVersionActivity.class.getName(), tapMenu(me, 8).getComponent().getClassName());
    }

    @Test
    public void invoicesAreListedAndACompanySpecialInvoiceIsCreated() {
        // Cell 3 opens the invoice list; at least two rows must arrive from the server before the
        // texts are read.
        Activity list = launch(tapMenu(meTab(), 3));
        ListView rows = list.findViewById(R.id.lv_invoice);
        assertTrue(await(() -> rows.getCount() >= 2));
        assertTrue(texts(laidOut(rows)).containsAll(List.of("申请单号：FP0001", "已开票", "发票抬头：城东便利店", "¥500.00")));

        // The create form is launched from the intent the list's button started.
        list.findViewById(R.id.btn_create).performClick();
        UInvoiceCreateActivity form = launch(nextStarted());
        ((RadioGroup) form.findViewById(R.id.rg_create_type)).getChildAt(1).performClick();
        ((RadioGroup) form.findViewById(R.id.rg_invoice_type)).getChildAt(1).performClick();
        // Choosing the second option in both groups reveals the detail section that holds the six
        // extra fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_detail).getVisibility());
        type(form, R.id.et_total, "300");
        type(form, R.id.et_title, "城东便利店");
        type(form, R.id.et_credit, "91320100MA111111X");
        type(form, R.id.et_name, "城东便利店");
        type(form, R.id.et_bank_name, "工商银行城东支行");
        type(form, R.id.et_bank_num, "6222000011112222");
        type(form, R.id.et_address, "城东路1号");
        type(form, R.id.et_phone, "025-81111111");
        form.findViewById(R.id.bt_save).performClick();
        // The form finishes only after the save succeeds, so waiting for isFinishing also waits
        // for the request to complete.
        assertTrue(await(form::isFinishing));

        // Looks the new invoice up by the bank account just typed into the form.
        JsonObject made = row("invoices", "bank_account", "6222000011112222");
        assertNotNull(made);
        // The second option of each group is stored as "2", and the typed "300" is stored with two
        // decimals as "300.00".
        assertEquals("2", made.get("receipt_type").getAsString());
        assertEquals("2", made.get("invoice_type").getAsString());
        assertEquals("300.00", made.get("price").getAsString());
        assertEquals("城东便利店", made.get("title").getAsString());
    }

    @Test
    public void invoiceDetailsShowAndConfirmKeepsStatusThree() {
        Activity list = launch(tapMenu(meTab(), 3));
        ListView rows = list.findViewById(R.id.lv_invoice);
        assertTrue(await(() -> rows.getCount() >= 2));
        laidOut(rows);
        View issued = null;
        // Keeps the last row showing FP0001; if no row matches, issued stays null and the click
        // below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("申请单号：FP0001")) {
                issued = rows.getChildAt(i);
            }
        }
        issued.findViewById(R.id.item_layout).performClick();
        Activity details = launch(nextStarted());
        TextView code = details.findViewById(R.id.tv_code);
        // The header is filled asynchronously, so the test polls until it shows FP0001.
        assertTrue(await(() -> code.getText().toString().equals("申请编号：FP0001")));
        assertTrue(texts(laidOut((ViewGroup) details.findViewById(R.id.lv_details))).containsAll(List.of("城东便利店", "500.00")));

        details.findViewById(R.id.btn_action).performClick();
        assertTrue(await(() -> "确认发票成功".equals(toast())));
        // After confirming, invoice 8001 must hold status "3", and the bottom action bar must
        // disappear.
        assertEquals("3", row("invoices", "id", "8001").get("status").getAsString());
        assertTrue(await(() -> details.findViewById(R.id.ll_bottom).getVisibility() == View.GONE));
    }

    @Test
    public void invoiceFormChecksAmountTitleAndTheSixSpecialFields() {
        Activity list = launch(tapMenu(meTab(), 3));
        list.findViewById(R.id.btn_create).performClick();
        UInvoiceCreateActivity form = launch(nextStarted());
        RadioGroup receipt = form.findViewById(R.id.rg_create_type);
        RadioGroup kind = form.findViewById(R.id.rg_invoice_type);
        // A person gets neither a title nor the special invoice.
        assertEquals(View.GONE, form.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.INVISIBLE, kind.getChildAt(1).getVisibility());

        // Each Save click shows only the first failing check, in order: amount, then title, then
        // the special fields.
        form.findViewById(R.id.bt_save).performClick();
        assertEquals("发票金额不能为空", toast());
        type(form, R.id.et_total, "80");
        receipt.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_title).getVisibility());
        form.findViewById(R.id.bt_save).performClick();
        assertEquals("发票抬头不能为空", toast());
        type(form, R.id.et_title, "城东便利店");
        kind.getChildAt(1).performClick();
        // The two arrays run in parallel: each click must report field i as empty, then field i is
        // filled with "x" + i so the next click moves to field i+1.
        int[] fields = {R.id.et_credit, R.id.et_name, R.id.et_bank_name, R.id.et_bank_num, R.id.et_address, R.id.et_phone};
        String[] refusals = {"信用代码不能为空", "开户名称不能为空", "开户银行不能为空", "银行账号不能为空", "注册地址不能为空", "固定电话不能为空"};
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.bt_save).performClick();
            assertEquals(refusals[i], toast());
            type(form, fields[i], "x" + i);
        }
        // The loop fills the sixth field but never clicks Save again, so the form must still be
        // open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void statementShowsTheTotalsAndLinesTheServerComputes() {
        Activity bills = launch(tapMenu(meTab(), 2));
        TextView total = bills.findViewById(R.id.tv_order_total);
        // The total text is empty until the statement loads, so the test waits for it before
        // comparing.
        assertTrue(await(() -> total.getText().length() > 0));
        double sum = 0;
        int count = 0;
        // Recomputes the expected figures from the orders of customer 2001 whose status is one of
        // 1 to 4, summing need_pay_price.
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("enterprise_customer_id").getAsString().equals("2001") && "1234".contains(o.get("status").getAsString())
                    && !o.get("status").getAsString().equals("0")) {
                sum += o.get("need_pay_price").getAsDouble();
                count++;
            }
        }
        int refunds = 0;
        for (JsonElement e : server.table("refunds")) {
            refunds += e.getAsJsonObject().get("enterprise_customer_id").getAsString().equals("2001") ? 1 : 0;
        }
        // Locale.US keeps the decimal point fixed; e.g. 120.5 + 79.5 is written as "200.00元".
        assertEquals(String.format(Locale.US, "%.2f元", sum), total.getText().toString());
        assertEquals("(" + count + "笔)", ((TextView) bills.findViewById(R.id.tv_order_count)).getText().toString());
        assertEquals("(" + refunds + "笔)", ((TextView) bills.findViewById(R.id.tv_refund_count)).getText().toString());
        ListView lines = bills.findViewById(R.id.iv_statement);
        // The list shows at most 20 lines; e.g. 15 orders and 8 refunds give 20, not 23.
        assertEquals(Math.min(20, count + refunds), lines.getCount());
        assertTrue(texts(laidOut(lines).getChildAt(0)).get(0).matches("订单|退款"));
        // The latest dialog, the loading one, must be dismissed once the data has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        bills.findViewById(R.id.ll_time).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        GridView tags = filter.getContentView().findViewById(R.id.gv_tags);
        // The time filter popup offers 10 tags, and confirming it closes the popup.
        assertEquals(10, tags.getCount());
        filter.getContentView().findViewById(R.id.tv_sure).performClick();
        assertFalse(filter.isShowing());
    }

    @Test
    public void newFeedbackWithTextAndPhotoIsKept() throws Exception {
        // start is used instead of launch so the controller can later pause and resume the list.
        ActivityController<Activity> list = start(tapMenu(meTab(), 7));
        ListView rows = list.get().findViewById(R.id.feedback_listview);
        // At least three existing threads must load before a new one is added.
        assertTrue(await(() -> rows.getCount() >= 3));
        list.get().findViewById(R.id.btn_new).performClick();
        ActivityController<Activity> form = start(nextStarted());
        Activity screen = form.get();

        screen.findViewById(R.id.tijao_btn).performClick();
        assertEquals("请输入意见", toast());
        GridView photos = laidOut((GridView) screen.findViewById(R.id.noScrollgridview));
        // The first photo cell opens the picker popup, and its camera entry starts the capture
        // that takePicture answers.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        takePicture(form);
        type(screen, R.id.inputedt, "冷柜里的酸奶临期了");
        screen.findViewById(R.id.tijao_btn).performClick();
        // The form finishes only after the upload and the submit succeed.
        assertTrue(await(screen::isFinishing));
        assertEquals("提交成功", toast());

        JsonObject kept = null;
        // Keeps the last thread whose first entry carries the typed text; that entry must hold
        // exactly one image.
        for (JsonElement e : server.table("feedback")) {
            JsonObject first = e.getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
            if ("冷柜里的酸奶临期了".equals(first.get("request").getAsString())) {
                kept = first;
            }
        }
        assertEquals(1, kept.getAsJsonArray("imgs").size());
        // Pausing and resuming the list makes it reload, after which the new thread appears.
        list.pause().resume();
        assertTrue(await(() -> texts(laidOut(rows)).contains("冷柜里的酸奶临期了")));
    }

    @Test
    public void feedbackThreadShowsItsPhotosTakesARepliesAndCloses() throws Exception {
        ActivityController<Activity> list = start(tapMenu(meTab(), 7));
        ListView rows = list.get().findViewById(R.id.feedback_listview);
        assertTrue(await(() -> rows.getCount() >= 3));
        // at stays -1 if no row matches, and then performItemClick is given no view.
        int at = -1;
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("矿泉水能否改为整箱配送？")) {
                at = i;
            }
        }
        // The position and the id are both passed as the row index.
        rows.performItemClick(rows.getChildAt(at), at, at);
        ActivityController<Activity> thread = start(nextStarted());
        Activity screen = thread.get();
        ListView talk = screen.findViewById(R.id.feedback_listview);
        // The thread must load with exactly one entry, the existing reply.
        assertTrue(await(() -> talk.getAdapter() != null && talk.getAdapter().getCount() == 1));
        assertTrue(texts(laidOut(talk)).contains("可以，下单时备注整箱即可。"));

        // Reply with a photo.
        screen.findViewById(R.id.jixu_btn).performClick();
        PopupWindow reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) reply.getContentView().findViewById(R.id.inputedt)).setText("   ");
        // Text of spaces only is refused with the same message as empty text.
        reply.getContentView().findViewById(R.id.tijao_btn).performClick();
        assertEquals("请输入意见", toast());
        GridView photos = laidOut((GridView) reply.getContentView().findViewById(R.id.noScrollgridview1));
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        takePicture(thread);
        ((EditText) reply.getContentView().findViewById(R.id.inputedt)).setText("好的，谢谢");
        reply.getContentView().findViewById(R.id.tijao_btn).performClick();
        // The reply is added to the open thread, so the adapter grows to two entries without
        // reopening the screen.
        assertTrue(await(() -> talk.getAdapter().getCount() == 2));
        assertEquals("提交成功", toast());
        // On the server, thread 6003 now has two entries.
        assertEquals(2, row("feedback", "id", "6003").getAsJsonArray("entries").size());

        // The reply's photo opens full screen.
        View picture = laidOut(talk).getChildAt(1).findViewById(R.id.iv_image);
        // Tapping the reply's image opens a viewer with exactly one page.
        picture.performClick();
        UFeedbackPhotoActivity viewer = launch(nextStarted());
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Closing the thread hides the reply bar and sets the thread's status to "3".
        screen.findViewById(R.id.guanbi_btn).performClick();
        assertTrue(await(() -> "关闭成功".equals(toast())));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals("3", row("feedback", "id", "6003").get("status").getAsString());
    }

    @Test
    public void returningToTheTabChecksFreshnessAndTheUpdateIsDownloadedAndInstalled() {
        meTab();
        // Hidden and shown again, the "me" tab checks its freshness.
        home.findViewById(R.id.market_layout).performClick();
        home.findViewById(R.id.myself_layout).performClick();
        assertTrue(await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(withText(prompt.getWindow().getDecorView(), "发现新版本"));
        withText(prompt.getWindow().getDecorView(), "立即更新").performClick();

        // A one-element array lets the lambda store the intent, because lambdas can only capture
        // effectively final locals; each poll calls nextStarted again until the download's intent
        // arrives.
        final Intent[] install = new Intent[1];
        assertTrue(await(() -> (install[0] = nextStarted()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent carries the APK MIME type and points to a file that is not empty.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
        boolean progressShown = false;
        // A progress dialog must have been shown at some point, even if it has already closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progressShown |= d instanceof UpdateProgressDialog;
        }
        assertTrue(progressShown);
    }

    @Test
    public void enterprisePageLoadsTheAddressTheServerNames() {
        Activity page = launch(tapMenu(meTab(), 6));
        assertEquals("企业风采", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The page is loaded from the server's base URL plus page/style/1, so the test waits for
        // that exact URL.
        assertTrue(await(() -> (server.baseUrl() + "page/style/1").equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void storedPushNoticesShowAsBadgesOnHomeAndMarket() {
        // Logs in without meTab so the home tab stays the current one.
        home = loginAs("shop01", "shop123");
        await(() -> home.getSupportFragmentManager().getFragments().size() > 0);
        // Message counts are read under key "0", and the badge must show the previous count plus
        // one.
        int before = MessageStore.getInstance().getMessages("0").size();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // Setting the package limits the broadcast to this app's receivers.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(JPushInterface.EXTRA_ALERT, "新品上架");
        // The low 24 bits of nanoTime give an id from 0 to 16777215, which is always non-negative
        // and varies from run to run.
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, (int) (System.nanoTime() & 0xFFFFFF));
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        String count = String.valueOf(before + 1);
        assertTrue(await(() -> MessageStore.getInstance().getMessages("0").size() == before + 1));
        // The home tab's badge must show the new count, and after switching tabs the market tab's
        // must too.
        assertTrue(await(() -> count.equals(badge(tabFragment(UHomePageFragment.class).getView()))));
        home.findViewById(R.id.market_layout).performClick();
        assertTrue(await(() -> count.equals(badge(tabFragment(UMarketFragment.class).getView()))));
    }

    /** The shown count of the badge beside the bell, or null when hidden. */
    private static String badge(View tab) {
        // The badge is the second child of the frame around the bell, so this relies on that order
        // in the layout.
        ViewGroup frame = (ViewGroup) tab.findViewById(R.id.badgeindex).getParent();
        TextView badge = (TextView) frame.getChildAt(1);
        // null for a hidden badge makes count.equals(...) false, so await keeps polling until the
        // badge appears.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
