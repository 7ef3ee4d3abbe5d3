/*
 * Drives the customer's order screens end to end under Robolectric: each test logs in, moves
 * through the screens by clicking views found by their text, then checks both what the screens
 * show and the records the StubServer holds. One StubServer is started lazily and kept for the
 * whole class, so orders and refunds made by one test stay in its tables for later tests. For that
 * reason the helpers either pick the record with the highest numeric id or look a record up by id.
 * Static switches on PayTask, WXAPIFactory, BBaseActivity and ImageBucketHelper are changed by a
 * test and put back by that same test. The very tall screen qualifier lets list views lay out many
 * rows as children, which is what the row lookup scans.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garradex.activity.BBaseActivity;
import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.activity.ImageGridActivity;
import com.garradex.activity.PhotoActivity;
import com.garradex.activity.TestPicActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UBodyListActivity;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.activity.UOrderRefundListActivity;
import com.garradex.activity.UPaymentActivity;
import com.garradex.activity.UMarketActivity;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.UShopCartActivity;
import com.garradex.activity.URefundActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.stub.StubServer;
import com.garradex.util.ImageBucketHelper;
import com.garradex.util.ImageUtil;
import com.garradex.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * A customer confirms, pays, follows and refunds orders (jobs J16-J29). These tests create, pay,
 * cancel and refund orders, so they run against a stand-in server of their own.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class OrderPayJobsTest extends AppTestBase {

    /**
     * Shared by every test in the class and never stopped here, so data written by one test (new
     * orders, cancellations, refunds) is still there when the next test runs.
     */
    private static StubServer own;

    /**
     * Runs before each test. It starts the server only on the first call and then points the app
     * at it again, because a test can change the base URL property while it runs.
     */
    @Before
    public void pointAppAtOwnServer() {
        if (own == null) {
            own = StubServer.start(0);
        }
        System.setProperty("garradex.baseUrl", own.baseUrl());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void confirmationShowsThePreOrderAndSubmitsIt() {
        USubmitOrderActivity submit = buyNow();
        // texts(...) gathers the strings on screen. Passing shown.toString() as the assertion
        // message makes a failure print every text that was found.
        List<String> shown = texts(submit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "13900000001", "浙江省 杭州市 西湖区", "文三路88号", "¥3.50", "¥13.50")));
        // rl_details opens the goods list of the pre-order, which must contain the bought item.
        submit.findViewById(R.id.rl_details).performClick();
        UBodyListActivity goods = launch(nextStarted());
        assertTrue(texts(goods.getWindow().getDecorView()).contains("鲜榨橙汁"));

        submit.findViewById(R.id.check_time_text).performClick();
        // Builds the date two days from today followed by the fixed time window. clickText matches
        // a whole text exactly, so this string must equal the dialog's entry character for
        // character.
        String secondDay = java.time.LocalDate.now().plusDays(2) + " 09:00-18:00";
        // After the time dialog is dismissed, the address, remark and payment type are filled in.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), secondDay);
        ((EditText) submit.findViewById(R.id.address_edit)).setText("文三路90号");
        ((EditText) submit.findViewById(R.id.remark_edit)).setText("下午送");
        ((RadioGroup) submit.findViewById(R.id.rg_paytype_layout)).check(1);
        // RadioGroup.check takes a view id, not an index, so this checks the radio child whose id
        // is 1. Its bank account text must then appear in the payment item layout.
        assertTrue(texts(submit.findViewById(R.id.ll_paytype_item_layout)).contains("开户银行：中国工商银行杭州分行"));
        allowNextClick();
        // allowNextClick is called before every performClick in this class.
        submit.findViewById(R.id.submit_text).performClick();

        // awaitStarted polls because the next screen starts only after the server has answered the
        // submit.
        Intent next = awaitStarted();
        assertEquals(UBaseActivity.class.getName(), next.getComponent().getClassName());
        // Each field checked below is the value entered above, as stored by the server. The "1"
        // for status is the state of a submitted order, while the pre-order from buyNow stays at
        // "0".
        JsonObject order = newestOrder();
        assertEquals("1", s(order, "status"));
        assertEquals(secondDay, s(order, "delivery_time"));
        assertEquals("文三路90号", s(order, "delivery_address"));
        assertEquals("下午送", s(order, "remark"));
        assertEquals("3", s(order, "pay_type_item_id"));
    }

    @Test
    public void aBusinessUserOrderingForACustomerLandsOnItsOrdersTab() {
        // A business login goes through the customer list and that customer's product button to
        // order on the customer's behalf.
        BBaseActivity home = loginAs("boss", "boss123");
        home.findViewById(R.id.user_layout).performClick();
        awaitRow(home, R.id.customer_listview, "味道餐厅").findViewById(R.id.ll_customer).performClick();
        BCustomerDetailActivity customer = launch(nextStarted());
        // The product button becomes visible only after the customer detail has loaded, so the
        // test waits before clicking it.
        assertTrue(await(() -> customer.findViewById(R.id.product_btn).getVisibility() == View.VISIBLE));
        customer.findViewById(R.id.product_btn).performClick();
        UMarketActivity market = launch(nextStarted());
        awaitRow(market, R.id.lv_products, "鲜榨橙汁").findViewById(R.id.add_btn).performClick();
        // The add button opens a dialog, and its 确定 confirms adding the product to the cart.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        market.findViewById(R.id.right_message).performClick();
        UShopCartActivity cart = launch(nextStarted());
        assertTrue(await(() -> texts(cart.getWindow().getDecorView()).contains("鲜榨橙汁")));
        cart.findViewById(R.id.settlement_btn).performClick();
        // launch(awaitStarted()) is used because settlement starts the submit screen only after a
        // server reply.
        USubmitOrderActivity submit = launch(awaitStarted());
        assertTrue(texts(submit.getWindow().getDecorView()).contains("王五"));
        ((RadioGroup) submit.findViewById(R.id.rg_paytype_layout)).check(1);
        allowNextClick();
        submit.findViewById(R.id.submit_text).performClick();

        assertEquals(BBaseActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // initialTab is static. It is set back to 0 right after the check so that later logins do
        // not open on the orders tab.
        assertEquals(1, BBaseActivity.initialTab);
        BBaseActivity.initialTab = 0;
        JsonObject order = newestOrder();
        assertEquals("1", s(order, "status"));
        // The order is recorded against the customer chosen in the business list, not against the
        // logged-in user.
        assertEquals("2003", s(order, "enterprise_customer_id"));
    }

    @Test
    public void alipayAnswersUnpaidUnlessATestPays() throws ReflectiveOperationException {
        USubmitOrderActivity submit = buyNow();
        allowNextClick();
        submit.findViewById(R.id.submit_text).performClick();
        // With PayTask unpaid, the app shows the cancel toast and still moves on to the home
        // screen, and the order's pay_status stays "0".
        assertTrue(await(() -> "取消支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(UBaseActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("0", s(newestOrder(), "pay_status"));

        // paidForTest is static, so the finally block switches it back even if an assertion fails.
        // Otherwise later tests would see paid results.
        setPaid(PayTask.class, true);
        try {
            submit = buyNow();
            allowNextClick();
            submit.findViewById(R.id.submit_text).performClick();
            // When the payment succeeds, the pay result screen is opened instead of home, and it
            // must show the success text.
            WXPayEntryActivity result = launch(awaitStarted());
            assertTrue(await(() -> "支付成功".equals(((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString())));
            assertEquals("1", s(newestOrder(), "pay_status"));
        } finally {
            setPaid(PayTask.class, false);
        }
    }

    @Test
    public void wechatPayAnswersUnpaidThenPaysFromTheOrderList() throws ReflectiveOperationException {
        USubmitOrderActivity submit = buyNow();
        // Child 1 of the payment item layout is the second payment type. Clicking its rl_parent
        // selects it.
        View wechat = ((ViewGroup) submit.findViewById(R.id.ll_paytype_item_layout)).getChildAt(1);
        wechat.findViewById(R.id.rl_parent).performClick();
        allowNextClick();
        submit.findViewById(R.id.submit_text).performClick();
        // Unlike the other billing path, the unpaid WXAPIFactory answer still opens the result
        // screen, which shows the cancel text.
        WXPayEntryActivity unpaid = launch(awaitStarted());
        assertEquals("取消支付", ((TextView) unpaid.findViewById(R.id.tv_pay_result)).getText().toString());
        JsonObject order = newestOrder();
        assertEquals("0", s(order, "pay_status"));

        setPaid(WXAPIFactory.class, true);
        try {
            UOrderListActivity list = openMyEntry(0);
            // The order is found in the list by its ordercode, since earlier tests may have added
            // other orders.
            View row = awaitRow(list, R.id.order_listview, s(order, "ordercode"));
            clickText(row, "立即支付");
            UPaymentActivity payment = launch(nextStarted());
            // Payment types load asynchronously, so the test waits for both items before selecting
            // the second one.
            assertTrue(await(() -> ((ViewGroup) payment.findViewById(R.id.ll_paytype_item_layout)).getChildCount() == 2));
            ((ViewGroup) payment.findViewById(R.id.ll_paytype_item_layout)).getChildAt(1).findViewById(R.id.rl_parent).performClick();
            payment.findViewById(R.id.bt_paynow).performClick();
            WXPayEntryActivity paid = launch(awaitStarted());
            assertTrue(await(() -> "支付成功".equals(((TextView) paid.findViewById(R.id.tv_pay_result)).getText().toString())));
            // The order is read again by id, because the record held in order is a snapshot taken
            // before payment.
            assertEquals("1", s(orderById(s(order, "id")), "pay_status"));
        } finally {
            setPaid(WXAPIFactory.class, false);
        }
    }

    @Test
    public void offlinePaymentFromTheDetailsRecordsTheChosenAccount() {
        // Order 5001 is an unpaid seeded order, and its details offer 立即支付 in the bottom bar.
        UOrderDetailsActivity details = openOrder("5001");
        clickText(details.findViewById(R.id.layout_bottom), "立即支付");
        UPaymentActivity payment = launch(nextStarted());
        assertTrue(texts(payment.getWindow().getDecorView()).contains("¥79.50"));
        // Offline payment is chosen only after both radio children exist, because the types load
        // asynchronously.
        assertTrue(await(() -> ((RadioGroup) payment.findViewById(R.id.rg_paytype_layout)).getChildCount() == 2));
        ((RadioGroup) payment.findViewById(R.id.rg_paytype_layout)).check(1);
        payment.findViewById(R.id.rl_check_bank).performClick();
        // rl_check_bank opens a dialog listing accounts. Choosing one must replace the account
        // text shown in the item layout.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开户银行：中国建设银行杭州分行");
        assertTrue(await(() -> texts(payment.findViewById(R.id.ll_paytype_item_layout)).contains("开户银行：中国建设银行杭州分行")));
        payment.findViewById(R.id.bt_paynow).performClick();
        // An offline payment finishes the payment screen rather than starting another one. The
        // server then records pay_status "2" with item id "4".
        assertTrue(await(payment::isFinishing));
        JsonObject order = orderById("5001");
        assertEquals("2", s(order, "pay_status"));
        assertEquals("4", s(order, "pay_type_item_id"));
    }

    @Test
    public void orderListPagesAndSearches() {
        UOrderListActivity list = openMyEntry(0);
        View row = awaitRow(list, R.id.order_listview, "5013");
        // Row 5013 is a completed, paid and received order, so its actions include 申请退款.
        assertTrue(texts(row).containsAll(List.of("已完成", "¥256.00", "已支付", "已收货", "申请退款")));
        AdapterView<?> rows = list.findViewById(R.id.order_listview);
        int loaded = rows.getCount();

        // The toast is reset so that the await below cannot pass on a toast left over from an
        // earlier step.
        ShadowToast.reset();
        // Dragging up by 400 pixels moves the finger from y=1000 to y=600, which asks for the next
        // page. The server has no more orders, so a toast says so and the row count is unchanged.
        pull(list.findViewById(R.id.refresh_view), -400);
        assertTrue(await(() -> "没有更多订单信息了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(loaded, rows.getCount());

        ((EditText) list.findViewById(R.id.search_edit)).setText("5013");
        assertEquals(1, rows.getCount());
        ((EditText) list.findViewById(R.id.search_edit)).setText("x9");
        assertEquals("未搜索到x9订单记录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) list.findViewById(R.id.search_edit)).setText("(");
        assertEquals("未搜索到(订单记录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) list.findViewById(R.id.search_edit)).setText("");
        assertEquals(loaded, rows.getCount());
    }

    @Test
    public void cancellingAnOrderFromTheListShowsItCancelled() {
        USubmitOrderActivity submit = buyNow();
        ((RadioGroup) submit.findViewById(R.id.rg_paytype_layout)).check(1);
        allowNextClick();
        submit.findViewById(R.id.submit_text).performClick();
        awaitStarted();
        String code = s(newestOrder(), "ordercode");

        UOrderListActivity list = openMyEntry(0);
        clickText(awaitRow(list, R.id.order_listview, code), "取消订单");
        // Cancelling shows a result dialog, and the test waits until it appears with the success
        // text.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消订单成功")));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // row() is called again inside the wait because the list may have rebuilt its rows after
        // the refresh.
        assertTrue(await(() -> texts(row(list, R.id.order_listview, code)).contains("已取消")));
        assertEquals("5", s(newestOrder(), "status"));
    }

    @Test
    public void detailsShowItemsWorkflowAndActionsAndConfirmReceipt() {
        UOrderDetailsActivity details = openOrder("5005");
        List<String> shown = texts(details.getWindow().getDecorView());
        // The details must show the ordercode stored for 5005, the four workflow steps, the
        // offline account and the amount.
        assertTrue(shown.toString(), shown.containsAll(List.of("订单号：" + s(orderById("5005"), "ordercode"), "提交订单", "商家确认",
                "商家发货", "确认收货", "线下支付：", "开户银行：中国工商银行杭州分行", "¥16.80")));
        // Order 5005 has exactly one goods line in its horizontal list.
        assertEquals(1, ((AdapterView<?>) details.findViewById(R.id.hlv_bodylist)).getAdapter().getCount());

        clickText(details.findViewById(R.id.layout_bottom), "确认收货");
        // Confirming receipt sets the server's status for the order to "4". The bottom bar then
        // swaps its actions for 申请退款.
        assertTrue(await(() -> "4".equals(own.orderStatus("5005"))));
        assertTrue(await(() -> texts(details.findViewById(R.id.layout_bottom)).contains("申请退款")));
        assertEquals("更新订单成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundRequestWithCameraAndAlbumPhotos() throws Exception {
        // Mounted external storage is needed by the camera and album paths of the refund screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File album = picture("album.jpg");
        // Registering Album under the "media" authority sends the app's MediaStore queries to the
        // one picture made above.
        ShadowContentResolver.registerProviderInternal("media", new Album(album));
        ActivityController<URefundActivity> refund = openRefund("5008");
        URefundActivity screen = refund.get();
        // The refund total shown must equal the order's need_pay_price from the server, prefixed
        // with ¥.
        assertEquals("¥" + s(orderOf("5008"), "need_pay_price"), ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        List<String> shown = texts(screen.getWindow().getDecorView());
        // Order 5008 has three goods lines bought in quantities 4, 1 and 2.
        assertTrue(shown.toString(), shown.containsAll(List.of("购买数量：4", "购买数量：1", "购买数量：2")));
        // Two taps on the plus button of the first line raise its refund amount from 0 to 2, which
        // recalculates et_total.
        tapLine(screen, R.id.btn_jia);
        tapLine(screen, R.id.btn_jia);
        assertEquals("2", lineText(screen, R.id.et_amount));
        // The computed total is kept to compare with the refund_price the server stores, within
        // 0.001.
        double total = Double.parseDouble(((EditText) screen.findViewById(R.id.et_total)).getText().toString());
        assertTrue(total > 0);
        ((EditText) screen.findViewById(R.id.et_remark)).setText("破损");

        // camera: the picker's camera button, the capture intent answered with a picture
        tapPhotoTile(screen, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent carries the output file in EXTRA_OUTPUT. Writing a JPEG there plays
        // the camera's part.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(out.getPath()));
        // Android hands the result over after onRestart and onStart, just before onResume.
        refund.pause().stop().restart().start();
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        refund.resume();
        // The cache must hold exactly one bitmap, the camera picture.
        assertTrue(await(() -> ImageUtil.bitmapCache.size() == 1));

        // album: albums, then a picture in the album, then done
        tapPhotoTile(screen, 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        TestPicActivity albums = launch(nextStarted());
        // The only album comes from the Album provider, so item 0 is the one holding the test
        // picture.
        grid(albums).performItemClick(grid(albums).getChildAt(0), 0, 0);
        ImageGridActivity pictures = launch(nextStarted());
        ((ViewGroup) grid(pictures).getChildAt(0)).findViewById(R.id.image).performClick();
        // The button counts the camera photo plus the picture just picked, so it shows 2.
        assertEquals("完成(2)", ((TextView) pictures.findViewById(R.id.bt)).getText().toString());
        pictures.findViewById(R.id.bt).performClick();
        assertTrue(pictures.isFinishing() && albums.isFinishing());
        comeBack(refund, 2);

        // preview the second photo and drop it
        tapPhotoTile(screen, 1);
        PhotoActivity preview = launch(nextStarted());
        // Deleting in the preview and confirming leaves one photo, which comeBack checks in both
        // the cache and the grid.
        preview.findViewById(R.id.photo_bt_del).performClick();
        preview.findViewById(R.id.photo_bt_enter).performClick();
        comeBack(refund, 1);

        allowNextClick();
        screen.findViewById(R.id.btn_refund).performClick();
        // After a successful submit, the new refund record must carry the order id, the computed
        // total, the remark, one image and amount "2" on the first line.
        assertTrue(await(() -> dialogShows("退货申请提交成功")));
        JsonObject made = newest("refunds");
        assertEquals("5008", s(made, "order_id"));
        assertEquals(total, Double.parseDouble(s(made, "refund_price")), 0.001);
        assertEquals("破损", s(made, "remark"));
        assertEquals(1, made.getAsJsonArray("img_list").size());
        assertEquals("2", s(made.getAsJsonArray("items").get(0).getAsJsonObject(), "refund_sku_amout"));

        // the album helper keeps what it read for later screens; later tests get the host's again
        java.lang.reflect.Field read = ImageBucketHelper.class.getDeclaredField("itemGroups");
        // setAccessible is needed because itemGroups is a declared, not public, field. Setting it
        // to null on the singleton drops the album list read from Album.
        read.setAccessible(true);
        read.set(ImageBucketHelper.getInstance(), null);
    }

    @Test
    public void refundListAndDetailsShowImagesAndWorkflow() {
        // Grid entry 1 of the My page opens the refund list.
        UOrderRefundListActivity list = openMyEntry(1);
        String code = s(refundOf("5013"), "ordercode");
        View row = awaitRow(list, R.id.lv_refund_list, code);
        assertTrue(texts(row).containsAll(List.of("退单号：" + code, "待审核", "退单金额：¥5.00")));
        ((EditText) list.findViewById(R.id.et_search)).setText("zz");
        assertEquals("未搜索到zz订单记录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) list.findViewById(R.id.et_search)).setText("(");
        assertEquals("未搜索到(订单记录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) list.findViewById(R.id.et_search)).setText("");

        // The row is fetched again after the search is cleared, because filtering rebuilds the
        // list's children.
        row(list, R.id.lv_refund_list, code).findViewById(R.id.item_layout).performClick();
        UOrderRefundDetailsActivity details = launch(nextStarted());
        assertTrue(await(() -> texts(details.getWindow().getDecorView()).contains("退单号：" + code)));
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("包装破损", "提交申请", "商家审核", "退款完成")));
        assertEquals("¥5.00", ((TextView) details.findViewById(R.id.tv_apply)).getText().toString());
        // tv_apply shows the amount asked for and tv_total shows ¥0.00, the amount refunded so far
        // for a refund still under review.
        assertEquals("¥0.00", ((TextView) details.findViewById(R.id.tv_total)).getText().toString());
        AdapterView<?> images = details.findViewById(R.id.hlv_imglist);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getAdapter().getCount());
        // a detail that cannot be fetched ends its loading and says why
        System.setProperty("garradex.baseUrl", own.baseUrl() + "page/");
        try {
            launch(details.getIntent());
            assertTrue(await(() -> "Unexpected code 404".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The base URL is restored in finally so that a failure here does not point later
            // tests at the wrong path.
            System.setProperty("garradex.baseUrl", own.baseUrl());
        }
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void submitChecksConsigneeAndPhone() {
        USubmitOrderActivity submit = buyNow();
        // Each check below blanks or corrupts one field and reads the toast the submit produces.
        EditText contact = submit.findViewById(R.id.contact_edit), phone = submit.findViewById(R.id.phonenumber_edit);
        contact.setText("");
        assertEquals("收货人不能为空！！！", pressSubmit(submit));
        contact.setText("张三");
        phone.setText("");
        assertEquals("联系方式不能为空！！！", pressSubmit(submit));
        phone.setText("12345678901");
        assertEquals("联系方式有误！！！", pressSubmit(submit));
        // The newest order is still at status "0", so none of the three rejected presses submitted
        // the pre-order.
        assertEquals("0", s(newestOrder(), "status"));
    }

    @Test
    public void refundChecksItemsAmountAndCounts() {
        ActivityController<URefundActivity> refund = openRefund("5018");
        URefundActivity screen = refund.get();
        allowNextClick();
        screen.findViewById(R.id.btn_refund).performClick();
        // Submitting with no refund amounts gives the no-goods dialog.
        assertTrue(dialogShows("请选择退货商品！"));

        // The first line of order 5018 was bought twice, so the third tap is refused with a dialog
        // and the amount stays 2.
        tapLine(screen, R.id.btn_jia);
        tapLine(screen, R.id.btn_jia);
        tapLine(screen, R.id.btn_jia);
        assertTrue(dialogShows("退货数量不能大于购买数量"));
        assertEquals("2", lineText(screen, R.id.et_amount));

        EditText total = screen.findViewById(R.id.et_total);
        // Editing the total by hand checks both bounds: zero is rejected, and so is 999, which
        // exceeds the goods total.
        total.setText("0");
        allowNextClick();
        screen.findViewById(R.id.btn_refund).performClick();
        assertTrue(dialogShows("退款总额大于零！"));
        total.setText("999");
        allowNextClick();
        screen.findViewById(R.id.btn_refund).performClick();
        assertTrue(dialogShows("退款总额不能大于商品总额！"));
        // No refund record exists for 5018, because every attempt failed validation.
        assertNull(refundOf("5018"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as shop01, opens 鲜榨橙汁 from the home page and buys it now: the order confirmation. */
    private static USubmitOrderActivity buyNow() {
        UBaseActivity home = loginAs("shop01", "shop123");
        clickText(home.findViewById(R.id.product_gridview), "鲜榨橙汁");
        UProductDetailsActivity product = launch(nextStarted());
        assertTrue(await(() -> texts(product.getWindow().getDecorView()).contains("名称：鲜榨橙汁")));
        allowNextClick();
        product.findViewById(R.id.buynow_btn).performClick();
        // Buying now opens a dialog whose confirm_btn must be pressed before the confirmation
        // screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // awaitStarted is used because the confirmation screen starts only after the server has
        // created the pre-order.
        return launch(awaitStarted());
    }

    /** Logs in as shop01 and taps an entry of the My page grid (0 orders, 1 refunds). */
    private static <T extends Activity> T openMyEntry(int position) {
        UBaseActivity home = loginAs("shop01", "shop123");
        home.findViewById(R.id.myself_layout).performClick();
        // The My page grid fills asynchronously. The wait needs more than position children so
        // that getChildAt(position) exists.
        assertTrue(await(() -> home.findViewById(R.id.gv_function) != null
                && ((ViewGroup) home.findViewById(R.id.gv_function)).getChildCount() > position));
        ((ViewGroup) home.findViewById(R.id.gv_function)).getChildAt(position).performClick();
        return launch(nextStarted());
    }

    /** The order list, then the row of this order. */
    private static UOrderDetailsActivity openOrder(String id) {
        UOrderListActivity list = openMyEntry(0);
        // The row is found by the order's ordercode from the server table, then its item_layout is
        // clicked to open the details.
        awaitRow(list, R.id.order_listview, s(orderById(id), "ordercode")).findViewById(R.id.item_layout).performClick();
        UOrderDetailsActivity details = launch(nextStarted());
        // The bottom bar is filled with action buttons only after the details have loaded.
        assertTrue(await(() -> ((ViewGroup) details.findViewById(R.id.layout_bottom)).getChildCount() > 0));
        return details;
    }

    /** The order's details, then its refund action. */
    private static ActivityController<URefundActivity> openRefund(String id) {
        UOrderDetailsActivity details = openOrder(id);
        clickText(details.findViewById(R.id.layout_bottom), "申请退款");
        // The screen is built through a controller rather than launch so that tests can drive its
        // lifecycle, as the camera result needs. setup() runs it up to resumed.
        ActivityController<URefundActivity> refund = Robolectric.buildActivity(URefundActivity.class, nextStarted()).setup();
        // The wait lasts until the goods lines of lv_swipe are laid out.
        assertTrue(await(() -> ((ViewGroup) refund.get().findViewById(R.id.lv_swipe)).getChildCount() > 0));
        return refund;
    }

    /** Taps a view of the first goods line of the refund screen. */
    private static void tapLine(URefundActivity screen, int id) {
        ((ViewGroup) screen.findViewById(R.id.lv_swipe)).getChildAt(0).findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click, such as dialogs and text
        // updates, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads a view's text in the first goods line.
     */
    private static String lineText(URefundActivity screen, int id) {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.lv_swipe)).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void tapPhotoTile(URefundActivity screen, int position) {
        AdapterView<?> grid = screen.findViewById(R.id.gv_image);
        // The position is passed as both the item position and the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The refund screen comes back to the front, as after the camera, the album or the preview. */
    private static void comeBack(ActivityController<URefundActivity> refund, int photos) {
        // A full pause-to-resume cycle triggers the screen's reloading of chosen photos. The grid
        // then holds one tile per photo plus the add tile, so 2 photos mean 3 children.
        refund.pause().stop().restart().start().resume();
        assertTrue(await(() -> ImageUtil.bitmapCache.size() == photos
                && ((ViewGroup) refund.get().findViewById(R.id.gv_image)).getChildCount() == photos + 1));
    }

    private static String pressSubmit(USubmitOrderActivity submit) {
        // The toast is reset so that a toast from an earlier press is not returned. If no toast
        // arrives, the result of the wait is ignored and the string "null" is returned.
        ShadowToast.reset();
        allowNextClick();
        submit.findViewById(R.id.submit_text).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static Intent awaitStarted() {
        // The one-slot array lets the lambda hand out the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        return next[0];
    }

    /**
     * Returns false when there is no dialog, when the latest dialog is hidden, or when its texts
     * lack the given text.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    private static AdapterView<?> grid(Activity a) {
        return a.findViewById(R.id.gridview);
    }

    /**
     * Fails the test if the row never appears, then looks it up again for the caller.
     */
    private static View awaitRow(Activity a, int listId, String codePart) {
        assertTrue(await(() -> row(a, listId, codePart) != null));
        return row(a, listId, codePart);
    }

    /** The shown row whose texts hold codePart, or null. */
    private static View row(Activity a, int listId, String codePart) {
        // Only the current children are scanned, so a row that is not laid out is not found. The
        // first row with any text containing codePart as a substring wins.
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : texts(list.getChildAt(i))) {
                if (t.contains(codePart)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Clicks the view showing exactly this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        // The result of the wait is ignored. The assertNotNull below reports a miss together with
        // every text under root.
        await(() -> find(root, text) != null);
        View v = find(root, text);
        assertNotNull(text + " in " + texts(root), v);
        // The walk goes up until it reaches a view with a click listener or a parent that is not a
        // View, such as the window root. That last view is then clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        allowNextClick();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that skips any subtree not VISIBLE and matches only a TextView whose
     * whole text equals the given text.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** A finger dragging the pull-to-refresh layout by dy pixels (negative: up, load more). */
    private static void pull(View layout, int dy) {
        // The event times are 0, 10 and 20 ms. The finger goes down at (100, 1000), moves to (100,
        // 1000+dy) and lifts there, so dy=-400 ends at y=600.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
    }

    private static File picture(String name) throws IOException {
        // The file is kept in the app's cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        writePicture(f);
        return f;
    }

    private static void writePicture(File f) throws IOException {
        // mkdirs covers the camera output path, whose parent directory may not exist yet.
        f.getParentFile().mkdirs();
        // A 40 by 30 bitmap filled with a single colour and saved as JPEG at quality 90 is enough
        // for the app to decode.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The host's picture store: one album holding the picture the test made. */
    private static class Album extends ContentProvider {
        /**
         * The picture that each query reports.
         */
        private final File picture;

        Album(File picture) {
            this.picture = picture;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"1", "Camera", picture.getName(), picture.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A linear scan of the orders table by the string id. Returns null when no order matches.
     */
    private static JsonObject orderById(String id) {
        for (JsonElement e : own.table("orders")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject newestOrder() {
        return newest("orders");
    }

    /**
     * Returns the row with the largest id, compared as integers; for ids 5001 and 5018 it returns
     * 5018. Returns null for an empty table, and a non-numeric id throws NumberFormatException.
     */
    private static JsonObject newest(String table) {
        JsonObject last = null;
        for (JsonElement e : own.table(table)) {
            if (last == null || Integer.parseInt(s(e.getAsJsonObject(), "id")) > Integer.parseInt(s(last, "id"))) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /**
     * Scans the orders table the same way as orderById, returning the order whose id matches or
     * null.
     */
    private static JsonObject orderOf(String id) {
        for (JsonElement e : own.table("orders")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the first refund recorded for the order, or null when it has none.
     */
    private static JsonObject refundOf(String orderId) {
        for (JsonElement e : own.table("refunds")) {
            if (orderId.equals(s(e.getAsJsonObject(), "order_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Gson returns null for a missing key, so a missing field throws NullPointerException here.
     */
    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The billing stand-ins answer unpaid; only a test switches one to paid. */
    private static void setPaid(Class<?> billing, boolean paid) throws ReflectiveOperationException {
        // Sets the static boolean paidForTest on the given class; the null target works because
        // the field is static. A class without that field throws NoSuchFieldException.
        java.lang.reflect.Field field = billing.getDeclaredField("paidForTest");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }
}
