/*
 * Drives the business home screen's order, customer, product and "me" tabs through Robolectric
 * against the StubServer. Each test logs in, taps a tab, and runs the main looper until replies
 * land. It then acts through views and checks both what the lists show and what the server's
 * tables now hold. Rows are read by asking each ListView's adapter for fresh views, so checks
 * cover every loaded row rather than only those scrolled into view. Paging is triggered with
 * synthetic touch drags, and the footer's height tells whether a load is still open.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.BCustomerDetailActivity;
import com.garradex.activity.BCustomerFragment;
import com.garradex.activity.BFeedbackActivity;
import com.garradex.activity.BMyselfFragment;
import com.garradex.activity.BOrderDetailActivity;
import com.garradex.activity.BOrderFragment;
import com.garradex.activity.BProductDetailActivity;
import com.garradex.activity.BProductFragment;
import com.garradex.activity.BVersionActivity;
import com.garradex.activity.UMarketActivity;
import com.garradex.activity.UMessageActivityFirst;
import com.garradex.activity.UMessageActivitySecond;
import com.garradex.activity.UMessageDetail;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UShopCartActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.config.PrefKeys;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** The business side's order, customer, product and "me" tabs, against the stand-in server. */
public class BusinessTabsJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- orders

    @Test
    public void orderListPagesRefreshesAndStopsAtTheEnd() {
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.order_layout, BOrderFragment.class).getView().findViewById(R.id.fragment_border_listview);
        // The first page holds 20 rows.
        assertTrue(await(() -> rows(list).size() == 20));
        // Orders with status "0" are not counted, so after the second page every other order of
        // the table is expected.
        int all = server.table("orders").size() - drafts();
        pullUp(list);
        assertTrue(await(() -> rows(list).size() == all));
        // The next page is empty ("CallInfo":[]): the rows stay and paging ends, so a further
        // pull sends nothing and its footer closes at once.
        pullUp(list);
        // Right after the pull the footer is still open, because a request was sent; it closes
        // only once the empty reply arrives.
        assertFalse(footerClosed(list));
        assertTrue(await(() -> footerClosed(list)));
        assertEquals(all, rows(list).size());
        pullUp(list);
        assertTrue(footerClosed(list));
        pullDown(list);
        // A pull from the top reloads from the first page, so the list drops back to 20 rows.
        assertTrue(await(() -> rows(list).size() == 20));
    }

    @Test
    public void orderSearchFiltersTheLoadedRows() {
        BBaseActivity home = loginAs("boss", "boss123");
        BOrderFragment orders = tab(home, R.id.order_layout, BOrderFragment.class);
        ListView list = orders.getView().findViewById(R.id.fragment_border_listview);
        assertTrue(await(() -> rows(list).size() == 20));
        EditText search = orders.getView().findViewById(R.id.search_border_edt);
        // The filter acts on setText without any await, so it works on rows already loaded.
        search.setText("好邻居");
        assertFalse(rows(list).isEmpty());
        for (List<String> row : rows(list)) {
            assertTrue(row.contains("好邻居超市"));
        }
        search.setText("没有这个客户");
        assertTrue(rows(list).isEmpty());
        search.setText("");
        // Clearing the search restores the 20 loaded rows without a new request.
        assertEquals(20, rows(list).size());
        // More asked for while the search is on starts after the rows loaded, and every row,
        // matching or not, is back when the search is cleared.
        search.setText("好邻居");
        // Called directly instead of by dragging, because the filtered list may be too short to
        // scroll.
        orders.onLoadMore();
        // settle after requestsDone lets the posted reply be applied before the search is cleared.
        assertTrue(await(AppTestBase::requestsDone));
        settle();
        search.setText("");
        // Every order whose status is not "0" must now be listed, so one load-more has fetched all
        // the remaining rows.
        assertEquals(server.table("orders").size() - drafts(), rows(list).size());
    }

    @Test
    public void orderDetailOpensFromItsRow() {
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.order_layout, BOrderFragment.class).getView().findViewById(R.id.fragment_border_listview);
        assertTrue(await(() -> rows(list).size() == 20));
        String code = rows(list).get(0).get(1);
        BOrderDetailActivity detail = openOrder(list, 0);
        assertTrue(await(() -> shown(detail).contains(code)));
        JsonObject order = order(code);
        assertTrue(shown(detail).contains(s(order, "customer_company")));
        assertTrue(shown(detail).contains("¥" + s(order, "need_pay_price")));
    }

    @Test
    public void confirmingAndRefusingANewOrderChangeItAtTheServerAndOnScreen() {
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.order_layout, BOrderFragment.class).getView().findViewById(R.id.fragment_border_listview);
        assertTrue(await(() -> rowWith(list, "新订单", "好邻居超市") >= 0 && rowWith(list, "新订单", "阳光量贩") >= 0));
        int at = rowWith(list, "新订单", "好邻居超市");
        String code = rows(list).get(at).get(1);
        // The same row is opened twice: the first screen acts, and the second keeps the state it
        // loaded.
        BOrderDetailActivity detail = openOrder(list, at);
        BOrderDetailActivity stale = openOrder(list, at);
        assertTrue(await(() -> shown(detail).contains("新订单") && shown(stale).contains("新订单")));
        detail.findViewById(R.id.update_btn).performClick();
        // Confirming turns the shown status into "已确认" and hides the button bar. The server
        // records status "2".
        assertTrue(await(() -> shown(detail).contains("已确认")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_layout).getVisibility());
        assertEquals("2", server.orderStatus(code));
        // The list only shows the change after a refresh from the top.
        pullDown(list);
        assertTrue(await(() -> rowWith(list, code, "已确认") >= 0));
        // The other screen still offers the buttons, but the stand-in refuses a decided order.
        stale.findViewById(R.id.cancel_btn).performClick();
        // The toast is awaited because the refusal comes back from the server.
        assertTrue(await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2", server.orderStatus(code));

        int other = rowWith(list, "新订单", "阳光量贩");
        String refused = rows(list).get(other).get(1);
        BOrderDetailActivity second = openOrder(list, other);
        assertTrue(await(() -> shown(second).contains("新订单")));
        second.findViewById(R.id.cancel_btn).performClick();
        assertTrue(await(() -> shown(second).contains("已拒绝")));
        // Refusing records status "6" at the server.
        assertEquals("6", server.orderStatus(refused));
        pullDown(list);
        assertTrue(await(() -> rowWith(list, refused, "已拒绝") >= 0));
    }

    // ---------------------------------------------------------------- customers

    @Test
    public void customerListShowsTheCustomersAndSearchFindsByName() {
        BBaseActivity home = loginAs("boss", "boss123");
        BCustomerFragment customers = tab(home, R.id.user_layout, BCustomerFragment.class);
        ListView list = customers.getView().findViewById(R.id.customer_listview);
        int all = server.table("customers").size();
        // The list is expected to hold the whole customers table once loaded.
        assertTrue(await(() -> rows(list).size() == all));
        assertTrue(rows(list).get(0).contains("所属渠道：零售渠道"));
        EditText search = customers.getView().findViewById(R.id.search_edt);
        search.setText("超市");
        // Only one customer's name contains the searched text, and the search goes to the server,
        // so the result is awaited.
        assertTrue(await(() -> rows(list).size() == 1 && rows(list).get(0).contains("好邻居超市")));
        // No match: the stand-in answers "CallInfo":[], which ends paging, and the list stays empty.
        search.setText("没有这个客户");
        // PrefKeys.noMoreData is the shared flag set when a reply ends paging; it is awaited
        // before the empty list is checked.
        assertTrue(await(() -> PrefKeys.noMoreData));
        assertTrue(rows(list).isEmpty());
        search.setText("");
        assertTrue(await(() -> rows(list).size() == all));
        pullUp(list);
        // After the full list, a pull gets an empty page and the footer closes; the next pull
        // closes it at once with no request.
        assertTrue(await(() -> footerClosed(list)));
        pullUp(list);
        assertTrue(footerClosed(list));
        assertEquals(all, rows(list).size());
    }

    @Test
    public void customerRowOpensItsDetailWhereItIsDisabledAndEnabled() {
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.user_layout, BCustomerFragment.class).getView().findViewById(R.id.customer_listview);
        assertTrue(await(() -> rowWith(list, "老街小吃") >= 0));
        row(list, rowWith(list, "老街小吃")).findViewById(R.id.ll_customer).performClick();
        // The row's click starts the detail screen with the customer's account as the "account"
        // extra.
        Intent next = nextStarted();
        assertEquals("shop05", next.getStringExtra("account"));
        BCustomerDetailActivity detail = launch(next);
        assertTrue(await(() -> shown(detail).contains("老街小吃")));
        assertTrue(shown(detail).contains("钱七"));
        assertTrue(shown(detail).contains("C0005"));
        View market = detail.findViewById(R.id.product_btn);
        assertEquals(View.VISIBLE, market.getVisibility());
        // Each press of the status control flips the customer at the server. is_del "0" goes with
        // the market button hidden, and "1" with it shown.
        detail.findViewById(R.id.customer_status).performClick();
        assertTrue(await(() -> market.getVisibility() == View.GONE));
        assertEquals("0", s(row("customers", "account", "shop05"), "is_del"));
        detail.findViewById(R.id.customer_status).performClick();
        assertTrue(await(() -> market.getVisibility() == View.VISIBLE));
        assertEquals("1", s(row("customers", "account", "shop05"), "is_del"));
    }

    @Test
    public void orderingForACustomerGoesThroughItsMarketAndCartToCheckout() {
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.user_layout, BCustomerFragment.class).getView().findViewById(R.id.customer_listview);
        assertTrue(await(() -> rowWith(list, "味道餐厅") >= 0));
        row(list, rowWith(list, "味道餐厅")).findViewById(R.id.ll_customer).performClick();
        BCustomerDetailActivity detail = launch(nextStarted());
        // The market button only shows once the detail has loaded an enabled customer.
        assertTrue(await(() -> detail.findViewById(R.id.product_btn).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.product_btn).performClick();
        UMarketActivity market = launch(nextStarted());
        ListView products = market.findViewById(R.id.lv_products);
        // This customer's market offers two products.
        assertTrue(await(() -> rows(products).size() == 2));
        // The customer's channel price: 3.50 at the 餐饮渠道 discount of 0.95.
        assertTrue(rows(products).get(0).contains("¥3.33"));
        // Resets the sort before the price header is clicked twice. The first click puts one
        // product first and the second reverses the order, so the first row changes.
        market.findViewById(R.id.tv_reset).performClick();
        market.findViewById(R.id.rl_price).performClick();
        assertTrue(rows(products).get(0).contains("鲜榨橙汁"));
        market.findViewById(R.id.rl_price).performClick();
        assertTrue(rows(products).get(0).contains("乌龙茶"));
        ExpandableListView brands = market.findViewById(R.id.lv_brands);
        // Picks the brand at group position 2, which narrows the list to a single product.
        brands.performItemClick(brands.getChildAt(2), 2, 0);
        assertEquals(1, rows(products).size());
        assertTrue(rows(products).get(0).contains("乌龙茶"));
        // Opens the filter panel. A minimum price of 30 leaves one product after the confirm
        // reply.
        market.findViewById(R.id.rl_screening).performClick();
        ((EditText) market.findViewById(R.id.et_minprice)).setText("30");
        market.findViewById(R.id.tv_sure).performClick();
        assertTrue(await(() -> rows(products).size() == 1 && rows(products).get(0).contains("东北大米")));
        row(products, 0).findViewById(R.id.add_btn).performClick();
        // Adding opens a dialog; clickText presses its "确定" button, and the cart badge then reads
        // 1.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("1", ((TextView) market.findViewById(R.id.shopcart_amount)).getText().toString());
        market.findViewById(R.id.right_message).performClick();
        UShopCartActivity cart = launch(nextStarted());
        assertTrue(await(() -> shown(cart).contains("东北大米") && shown(cart).contains("¥37.05")));
        // Settlement saves the cart at the server as an order with status "0" for customer id
        // "2003" before moving to the submit screen.
        cart.findViewById(R.id.settlement_btn).performClick();
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        assertEquals(USubmitOrderActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject draft = null;
        for (JsonElement e : server.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            // If several drafts match, the last one in table order is kept.
            if ("0".equals(s(o, "status")) && "2003".equals(s(o, "enterprise_customer_id"))) {
                draft = o;
            }
        }
        assertTrue(draft.toString().contains("东北大米"));
    }

    // ---------------------------------------------------------------- products

    @Test
    public void productListShowsTheProductsAndSearchFiltersThem() {
        BBaseActivity home = loginAs("boss", "boss123");
        BProductFragment products = tab(home, R.id.product_layout, BProductFragment.class);
        ListView list = products.getView().findViewById(R.id.product_listview);
        int all = server.table("products").size();
        // All products fit in the loaded pages, so the list is expected to match the table's size.
        assertTrue(await(() -> rows(list).size() == all));
        assertTrue(rows(list).get(0).contains("鲜榨橙汁"));
        ((EditText) products.getView().findViewById(R.id.search_edt)).setText("茶");
        // Product search filters the loaded rows locally, with no await.
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("乌龙茶"));
        // More asked for while the search is on starts after the rows loaded, not after the rows
        // shown, and every row is back when the search is cleared.
        products.onLoadMore();
        assertTrue(await(AppTestBase::requestsDone));
        settle();
        ((EditText) products.getView().findViewById(R.id.search_edt)).setText("");
        assertEquals(all, rows(list).size());
        // The last page was short; asking for more gets "CallInfo":[] and keeps the rows.
        pullUp(list);
        // The first pull gets an empty page and closes the footer when it lands; the second closes
        // it at once because paging has ended.
        assertTrue(await(() -> footerClosed(list)));
        pullUp(list);
        assertTrue(footerClosed(list));
        assertEquals(all, rows(list).size());
    }

    @Test
    public void productDetailShowsPicturesSkusAndChannels() {
        BProductDetailActivity detail = openProduct("鲜榨橙汁");
        assertTrue(shown(detail).contains("名称：鲜榨橙汁"));
        ViewGroup pictures = detail.findViewById(R.id.auto_play_pic_container);
        // The picture container holds a ViewPager whose adapter has at least one page.
        assertTrue(pictures.getChildAt(0) instanceof ViewPager);
        assertTrue(((ViewPager) pictures.getChildAt(0)).getAdapter().getCount() > 0);
        List<List<String>> skus = rows(detail.findViewById(R.id.lv_product_type));
        // The product has two SKUs; the first row shows its size and a price of 3.50 with two
        // decimals.
        assertEquals(2, skus.size());
        assertTrue(skus.get(0).contains("500ml"));
        assertTrue(skus.get(0).contains("销售价：3.50"));
        List<List<String>> channels = rows(detail.findViewById(R.id.lv_product_channel));
        // There are three channel rows; each shows its name and sale state.
        assertEquals(3, channels.size());
        assertTrue(channels.get(0).contains("批发渠道"));
        assertTrue(channels.get(0).contains("    状态：销售中"));
        // once the screen is closed its pictures page on no more, those of a reload included
        ActivityController<BProductDetailActivity> again = Robolectric.buildActivity(BProductDetailActivity.class, detail.getIntent()).setup();
        ViewGroup container = again.get().findViewById(R.id.auto_play_pic_container);
        assertTrue(await(() -> container.getChildCount() == 1));
        // Reloading adds a second pager to the container instead of replacing the first, so two
        // pagers must both stop.
        again.get().loadDetail(detail.getIntent().getStringExtra("productId"));
        assertTrue(await(() -> container.getChildCount() == 2));
        again.pause().stop().destroy();
        // Four seconds of looper time after destroy; both pagers must still read item 2000
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2000, ((ViewPager) container.getChildAt(0)).getCurrentItem());
        assertEquals(2000, ((ViewPager) container.getChildAt(1)).getCurrentItem());
    }

    @Test
    public void saleInAChannelStopsAndStartsAgain() {
        BProductDetailActivity detail = openProduct("乌龙茶");
        ListView channels = detail.findViewById(R.id.lv_product_channel);
        // The third channel row of product "102" is channel "13" at the server; channelFlag reads
        // its sale flag: "0" when stopped, "1" when on sale.
        row(channels, 2).findViewById(R.id.channel_close).performClick();
        assertTrue(await(() -> rows(channels).get(2).contains("    状态：停售")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", channelFlag("102", "13"));
        row(channels, 2).findViewById(R.id.channel_open).performClick();
        assertTrue(await(() -> rows(channels).get(2).contains("    状态：销售中")));
        assertEquals("1", channelFlag("102", "13"));
    }

    @Test
    public void skuPricesAreEditedInTheDialog() {
        BProductDetailActivity detail = openProduct("乌龙茶");
        ListView skus = detail.findViewById(R.id.lv_product_type);
        // The edit button opens a PopupWindow prefilled with the second SKU's cost and price.
        row(skus, 1).findViewById(R.id.btn_edit).performClick();
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("2.90", ((EditText) dialog.findViewById(R.id.minprice)).getText().toString());
        assertEquals("4.20", ((EditText) dialog.findViewById(R.id.price)).getText().toString());
        ((EditText) dialog.findViewById(R.id.minprice)).setText("3");
        ((EditText) dialog.findViewById(R.id.price)).setText("4.5");
        // Entered "3" and "4.5" come back as "3.00" and "4.50", both on screen and in the SKU's
        // server fields.
        dialog.findViewById(R.id.confirmbtn).performClick();
        assertTrue(await(() -> rows(skus).get(1).contains("销售价：4.50")));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject sku = sku("102", "1022");
        assertEquals("3.00", s(sku, "cost"));
        assertEquals("4.50", s(sku, "price"));
    }

    @Test
    public void badSkuPricesAreRefusedAndCancelSendsNothing() {
        BProductDetailActivity detail = openProduct("苏打饼干");
        ListView skus = detail.findViewById(R.id.lv_product_type);
        // Records the SKU's price before any edit, so it can be compared after the cancel.
        String price = s(sku("103", "1031"), "price");
        row(skus, 0).findViewById(R.id.btn_edit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.price)).setText("");
        // An empty price is sent and refused, which shows the "编辑失败" toast.
        popup.getContentView().findViewById(R.id.confirmbtn).performClick();
        assertTrue(await(() -> "编辑失败".equals(ShadowToast.getTextOfLatestToast())));
        row(skus, 0).findViewById(R.id.btn_edit).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.price)).setText("1");
        // Cancel closes the popup with a toast of its own, and sends nothing.
        popup.getContentView().findViewById(R.id.cancelbtn).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // settle gives any request time to land, so an unchanged price at the server shows nothing
        // was sent.
        settle();
        assertEquals(price, s(sku("103", "1031"), "price"));
    }

    // ---------------------------------------------------------------- me

    @Test
    public void messagesShowByCategoryAndOpeningOneMarksItRead() {
        BMyselfFragment me = tab(loginAs("boss", "boss123"), R.id.myself_layout, BMyselfFragment.class);
        me.getView().findViewById(R.id.rl_message_list).performClick();
        UMessageActivityFirst categories = launch(nextStarted());
        ListView types = categories.findViewById(R.id.message_list_first);
        assertTrue(await(() -> rows(types).size() == 2));
        // The second category has unread messages, so its dot is shown.
        assertEquals(View.VISIBLE, row(types, 1).findViewById(R.id.message_notice_circle).getVisibility());
        // performItemClick goes through the list's item listener, which starts the second-level
        // list for that category.
        types.performItemClick(row(types, 1), 1, 1);
        UMessageActivitySecond notices = launch(nextStarted());
        ListView list = notices.findViewById(R.id.message_list_second);
        assertTrue(await(() -> rowWith(list, "系统通知") >= 0));
        assertTrue(shown(notices).contains("企业通知"));
        row(list, rowWith(list, "系统通知")).findViewById(R.id.message_detail_content).performClick();
        UMessageDetail detail = launch(nextStarted());
        assertTrue(shown(detail).contains("本周六系统维护，期间暂停下单。"));
        // Opening message 9002 marks it read at the server (status "1"). The request is async, so
        // the change is awaited.
        assertTrue(await(() -> "1".equals(s(row("messages", "id", "9002"), "status"))));
        me.getView().findViewById(R.id.rl_message_list).performClick();
        ListView again = ((UMessageActivityFirst) launch(nextStarted())).findViewById(R.id.message_list_first);
        assertTrue(await(() -> rows(again).size() == 2));
        // Reopened categories are reloaded, and the second category's dot is now hidden.
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.message_notice_circle).getVisibility());
        // A message about an order opens that order.
        again.performItemClick(row(again, 0), 0, 0);
        UMessageActivitySecond business = launch(nextStarted());
        ListView orders = business.findViewById(R.id.message_list_second);
        assertTrue(await(() -> rowWith(orders, "客户城东便利店提交了订单") >= 0));
        row(orders, rowWith(orders, "客户城东便利店提交了订单")).findViewById(R.id.message_detail_content).performClick();
        Intent order = nextStarted();
        assertEquals(UOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order message passes its order's id, "5001", as the "OrderId" extra.
        assertEquals("5001", order.getStringExtra("OrderId"));
    }

    @Test
    public void feedbackIsStoredAtTheServer() {
        BMyselfFragment me = tab(loginAs("boss", "boss123"), R.id.myself_layout, BMyselfFragment.class);
        me.getView().findViewById(R.id.rl_feedback).performClick();
        BFeedbackActivity feedback = launch(nextStarted());
        ((EditText) feedback.findViewById(R.id.inputedt)).setText("希望增加按品牌导出报表");
        feedback.findViewById(R.id.tijao_btn).performClick();
        // A successful submit finishes the screen, so isFinishing is the signal that the reply has
        // landed.
        assertTrue(await(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The text must appear in the server's feedback table.
        assertTrue(server.table("feedback").toString().contains("希望增加按品牌导出报表"));
    }

    @Test
    public void aboutShowsTheServersContactLines() {
        BMyselfFragment me = tab(loginAs("boss", "boss123"), R.id.myself_layout, BMyselfFragment.class);
        me.getView().findViewById(R.id.rl_version).performClick();
        BVersionActivity about = launch(nextStarted());
        // The contact lines come from a server reply, so the first check is awaited and the rest
        // read the same screen.
        assertTrue(await(() -> shown(about).contains("电话：400-000-0000")));
        assertTrue(shown(about).contains("订货助手：在线订货、订单跟踪、对账与发票管理。"));
        assertTrue(shown(about).contains("QQ：800000000"));
        assertTrue(shown(about).contains("邮箱：service@shop.example"));
        about.findViewById(R.id.btn_update).performClick();
        // The update button answers with a toast right away.
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps a bottom tab and returns the fragment it shows. */
    static <T extends Fragment> T tab(BBaseActivity home, int tabId, Class<T> type) {
        // The fragment may be added or resumed only after the looper runs, so it is awaited. If it
        // never resumes within ten seconds, find's result may be null.
        home.findViewById(tabId).performClick();
        await(() -> find(home, type) != null && find(home, type).isResumed());
        return find(home, type);
    }

    static <T extends Fragment> T find(BBaseActivity home, Class<T> type) {
        // Returns the first fragment of the given type in the support manager's list, or null if
        // there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown texts of each data row the list's adapter holds. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Skips header views and stops before footer views. Each row is a new view from the
        // adapter, so off-screen rows are read too.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** The row view the list's adapter gives for data row i. */
    static View row(ListView list, int i) {
        // Returns a new view for that row, not the one on screen. Clicking it reaches only the
        // listeners the adapter sets in getView.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The first data row showing all these texts, or -1. */
    static int rowWith(ListView list, String... texts) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Each text must equal a whole shown text of the row, not part of one.
            if (rows.get(i).containsAll(Arrays.asList(texts))) {
                return i;
            }
        }
        return -1;
    }

    static List<String> shown(android.app.Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** True once the list's footer ("正在加载...") is closed again. */
    static boolean footerClosed(ListView list) {
        // The footer is the adapter's last item. Its first child has height 0 while closed and a
        // larger height while loading.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return ((ViewGroup) footer).getChildAt(0).getLayoutParams().height == 0;
    }

    static BOrderDetailActivity openOrder(ListView list, int i) {
        // Pressing the row's detail icon must start BOrderDetailActivity at once; the test fails
        // otherwise.
        row(list, i).findViewById(R.id.imv_order_detail).performClick();
        Intent next = nextStarted();
        assertEquals(BOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    static BProductDetailActivity openProduct(String name) {
        // Logs in and opens the product tab on every call, so each caller gets a fresh home
        // screen.
        BBaseActivity home = loginAs("boss", "boss123");
        ListView list = tab(home, R.id.product_layout, BProductFragment.class).getView().findViewById(R.id.product_listview);
        assertTrue(await(() -> rowWith(list, name) >= 0));
        row(list, rowWith(list, name)).findViewById(R.id.productlayout).performClick();
        BProductDetailActivity detail = launch(nextStarted());
        // Waits until the detail has loaded its name line.
        assertTrue(await(() -> shown(detail).contains("名称：" + name)));
        return detail;
    }

    static String s(JsonObject o, String key) {
        // A missing key gives null from get, so the call throws NullPointerException.
        return o.get(key).getAsString();
    }

    /** A row of a server table whose field holds this value. */
    static JsonObject row(String table, String field, String value) {
        // Returns the first matching row, or null if no row matches.
        for (JsonElement e : server.table(table)) {
            if (value.equals(s(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject order(String code) {
        return row("orders", "ordercode", code);
    }

    static int drafts() {
        int n = 0;
        for (JsonElement e : server.table("orders")) {
            // Status "0" marks a draft order, such as one saved by a cart's settlement.
            n += "0".equals(s(e.getAsJsonObject(), "status")) ? 1 : 0;
        }
        return n;
    }

    static String channelFlag(String product, String channel) {
        // Each product's "ch" object maps a channel id to an array; the element at index 1 is the
        // sale flag.
        return row("products", "id", product).getAsJsonObject("ch").getAsJsonArray(channel).get(1).getAsString();
    }

    static JsonObject sku(String product, String sku) {
        // Looks only inside the given product's "skus" array; returns null if the SKU id is not
        // there.
        for (JsonElement e : row("products", "id", product).getAsJsonArray("skus")) {
            if (sku.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clicks the view under root whose text is this text. */
    static void clickText(View root, String text) {
        // On a match, climbs to the nearest view with a click listener, such as a button whose
        // label sits in a child. If none is found, it clicks the topmost view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            // Searching continues after a match, so each text view with this text gets a click.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Lets the main looper's clock run half a second, so layout passes and animations finish. */
    static void settle() {
        // Only the looper's clock moves; background threads get no extra real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger drag on the list from one height to another. */
    static void drag(View list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Ten moves, 100 ms apart, each cover a tenth of the distance. For pullDown's 20→600 the
        // moves land at 78, 136, …, 600, and the release comes at 1100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** Pulls the top of the list down and lets go. */
    static void pullDown(ListView list) {
        // Scrolls to the top and settles first, so the drag starts from the first row.
        list.setSelection(0);
        settle();
        drag(list, 20, 600);
    }

    /** Scrolls to the last row and pushes the list up, as a user asking for more does; the reply is not waited for. */
    static void pullUp(ListView list) {
        // getCount includes header and footer views, so count − 2 selects the last data row when
        // there is one footer.
        list.setSelection(list.getCount() - 2);
        settle();
        // An upward drag from 300 to 100, moving 20 px per step, asks for the next page.
        drag(list, 300, 100);
    }
}
