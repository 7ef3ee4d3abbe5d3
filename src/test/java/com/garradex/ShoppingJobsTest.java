/*
 * Robolectric tests that drive the customer shopping screens against the test server held by the
 * base class. They cover the home page, tab switching, product lists, product details, the SKU
 * dialog, the market with its brand tree, sorting and screening, search and the cart. The static
 * helpers find views by their exact text and climb parent links to reach the clickable view or the
 * row's button. The tests start activities from the intents captured by next() and launch(), and
 * they check results in the cart singleton and in the server's tables. The @Before step clears the
 * singletons and static sort fields, so the tests can run in any order.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UHomePageFragment;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.USearchActivity;
import com.garradex.activity.UShopCartFragment;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.activity.WebViewActivity;
import com.garradex.bean.UBean;
import com.garradex.util.ProductCart;
import com.garradex.util.SelectionMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/** Customer shopping: tabs, home, lists, details, SKU choice, market, search and cart. */
@Config(qualifiers = "w360dp-h1600dp")
public class ShoppingJobsTest extends AppTestBase {

    /**
     * ProductCart and SelectionMap are process-wide singletons, and UBean keeps sort and brand
     * choices in static fields. Without this reset, cart lines, screening tags or a sort direction
     * from one test would carry into the next and change the counts, totals and orders asserted.
     */
    @Before
    public void emptyCartAndSorting() {
        ProductCart.getInstance().clear();
        SelectionMap.getInstance().clear();
        UBean.mSalesSorting = 0;
        UBean.mPriceSorting = 0;
        UBean.mBrandId = -1;
    }

    /**
     * Tab fragments stay in the manager when they are hidden, so the isHidden check is what picks
     * the current tab among those in fragment_content. This returns null before any fragment is
     * attached, and every caller's await condition copes with that.
     */
    private static Fragment shown(UBaseActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Logs in as shop01 and waits for the home page to fill. */
    private static UBaseActivity openHome() {
        // Both the section heading and a price are awaited, so the fragment's data has loaded and
        // not only its layout. shown(home) is called again on each poll because the visible
        // fragment can change while waiting.
        UBaseActivity home = loginAs("shop01", "shop123");
        assertTrue(await(() -> shown(home) != null && find(shown(home).getView(), "企业热卖") != null
                && find(shown(home).getView(), "¥6.80") != null));
        return home;
    }

    /**
     * With waitFor null, only the fragment type is awaited. Otherwise the new tab must also show
     * that exact text, which shows its list has filled.
     */
    private static UBaseActivity openTab(int tabId, Class<? extends Fragment> type, String waitFor) {
        UBaseActivity home = openHome();
        home.findViewById(tabId).performClick();
        assertTrue(await(() -> type.isInstance(shown(home)) && (waitFor == null || find(shown(home).getView(), waitFor) != null)));
        return home;
    }

    /** The first shown view under root whose text is exactly text. */
    static TextView find(View root, String text) {
        // Any subtree that is not VISIBLE (INVISIBLE or GONE) is skipped whole, so a match inside
        // a hidden view is never returned. The search is depth-first in child order, so the first
        // match in drawing order wins.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or its nearest ancestor that listens for clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // The failure message lists every text under root, so a failed lookup shows what the
        // screen held instead.
        assertNotNull("no " + text + " in " + texts(root), v);
        // Labels inside rows usually have no listener of their own; the handler sits on a
        // container. Climbing to the first ancestor with a listener clicks what a finger on that
        // label would trigger.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        await(() -> true);
    }

    /** Clicks the view with this id inside the row that shows text. */
    static void tapInRow(View root, String text, int id) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        // The climb stops at the smallest ancestor whose subtree holds the id, which is the row
        // containing the label. This is how the button in the same row is hit, rather than the
        // same-id button of another row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        await(() -> true);
    }

    /** The drawable resource shown by the image with this id in the row that shows text. */
    static int icon(View root, String text, int id) {
        View v = find(root, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        // The Robolectric shadow of a drawable records the resource it was inflated from. That
        // lets the tests compare an image against R.drawable constants, such as the normal and
        // selected add-to-cart icons.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Robolectric draws no frames by itself; the drawer slides open as frames are drawn. */
    static void drawFrames(View view) {
        // Each step advances the main looper clock by 16 ms and then draws the whole window onto
        // an offscreen bitmap. Forty steps move the clock on by 640 ms in total. The root must
        // already be laid out with a nonzero size, because Bitmap.createBitmap rejects zero width
        // or height.
        View root = view.getRootView();
        Canvas canvas = new Canvas(
                Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** Confirms the SKU dialog with its preselected choice and amount. */
    static void confirmSku(int amount) {
        // The dialog must already be open. The typed amount replaces the dialog's default before
        // confirm is clicked, so the count added is exactly this amount.
        View d = dialogView();
        ((TextView) d.findViewById(R.id.amount_edit)).setText(String.valueOf(amount));
        d.findViewById(R.id.confirm_btn).performClick();
        await(() -> true);
    }

    /** The banner page now shown (ViewPager keeps the page position in its child layout params). */
    static View page(ViewPager pager) {
        // A ViewPager's children are not kept in page order, so the child index need not equal
        // getCurrentItem(). Each child's LayoutParams holds its page number in the non-public
        // position field, which is read here by reflection. For example, with current item 5 and
        // three children, the child whose position is 5 is returned, whatever its index.
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no current page");
    }

    static Intent next() {
        // A one-element array is used because the lambda can only capture effectively final
        // locals. It keeps the first non-null intent seen while polling, so the intent that
        // satisfied await is the one returned.
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        return next[0];
    }

    @Test
    public void tabsSwitchAndHomeMovesToMarket() {
        UBaseActivity home = openHome();
        assertTrue(shown(home) instanceof UHomePageFragment);
        home.findViewById(R.id.market_layout).performClick();
        assertTrue(await(() -> shown(home) instanceof UMarketFragment));
        home.findViewById(R.id.shopcart_layout).performClick();
        assertTrue(await(() -> shown(home) instanceof UShopCartFragment));
        home.findViewById(R.id.myself_layout).performClick();
        assertTrue(await(() -> shown(home) instanceof UMySelfFragment));
        home.findViewById(R.id.homepage_layout).performClick();
        assertTrue(await(() -> shown(home) instanceof UHomePageFragment));
        // rl_sales on the home page, not the tab bar, also switches to the market fragment. The
        // orange juice row shows that the market has loaded its products.
        home.findViewById(R.id.rl_sales).performClick();
        assertTrue(await(() -> shown(home) instanceof UMarketFragment && find(shown(home).getView(), "鲜榨橙汁") != null));
    }

    @Test
    public void homeShowsBannerPromotionsFunctionsAndGrids() {
        UBaseActivity home = openHome();
        View page = shown(home).getView();
        List<String> t = texts(page);
        // function grid, then hot sales (by sales), market (on promotion) and new arrivals (newest first)
        assertEquals(List.of("饮料", "零食", "粮油", "新品"), t.subList(t.indexOf("饮料"), t.indexOf("饮料") + 4));
        assertTrue(t.indexOf("企业热卖") < t.indexOf("新品上架"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sales2).getVisibility());
        // "+" on a grid cell adds to the cart and marks the cell
        tapInRow(page.findViewById(R.id.product_gridview), "苏打饼干", R.id.iv_addcart);
        confirmSku(1);
        assertEquals(1, ProductCart.getInstance().size());
        // The icon is polled with await because the grid cell is redrawn after the cart changes,
        // not during the confirm click itself.
        assertTrue(await(() -> icon(page.findViewById(R.id.product_gridview), "苏打饼干", R.id.iv_addcart) == R.drawable.addcart_selector));
        // The banner pager is the first child of the auto-play container, not a view with its own
        // id.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.auto_play_pic_container)).getChildAt(0);
        int first = banner.getCurrentItem();
        // Each 3 s of looper time moves the banner on by one page. Two steps from first must give
        // first + 1 and then first + 2, so the item index grows instead of wrapping back to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(first + 1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(first + 2, banner.getCurrentItem());
    }

    @Test
    public void bannerPromotionAndFunctionTapsFollowTheirActions() {
        UBaseActivity home = openHome();
        View page = shown(home).getView();
        // promotion 1: product 104
        page.findViewById(R.id.iv_sales2_1).performClick();
        Intent details = next();
        assertEquals(UProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("104", details.getStringExtra("ProductId"));
        // function "粮油": brand 3 in the market
        tap(page, "粮油");
        assertTrue(await(() -> shown(home) instanceof UMarketFragment && find(shown(home).getView(), "东北大米") != null));
        assertTrue(find(shown(home).getView(), "鲜榨橙汁") == null);
        // banner: the third ad opens a web page
        home.findViewById(R.id.homepage_layout).performClick();
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.auto_play_pic_container)).getChildAt(0);
        // The item index taken modulo 3 selects the third ad, and each pass advances one 3 s page.
        // For example, from item 4 (4 % 3 = 1), one step reaches 5 (5 % 3 = 2) and the loop stops.
        while (banner.getCurrentItem() % 3 != 2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        page(banner).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is built from the test server's base URL, so it does not depend on
        // the port the server received.
        assertEquals(server.baseUrl() + "page/style/1", web.getStringExtra("Url"));
    }

    /**
     * Only these catalogue names count in names(), so prices, labels and headings under the same
     * root are ignored.
     */
    static final List<String> NAMES = List.of("鲜榨橙汁", "乌龙茶", "苏打饼干", "每日坚果", "东北大米", "压榨花生油", "香辣薯片");

    /** Product names shown under root, in order. */
    static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        for (String t : texts(root)) {
            if (NAMES.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The newest order the server holds. */
    static JsonObject lastOrder() {
        // Ids are compared as integers parsed from their strings, so "10" beats "9", which a
        // string comparison would get wrong. The result is null when the orders table is empty.
        JsonObject last = null;
        for (JsonElement e : server.table("orders")) {
            if (last == null || Integer.parseInt(e.getAsJsonObject().get("id").getAsString()) > Integer.parseInt(last.get("id").getAsString())) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void hotSalesAndNewArrivalsListTheCatalogueAndAddToCart() {
        UBaseActivity home = openHome();
        home.findViewById(R.id.rl_sell).performClick();
        Intent hot = next();
        // The res extra names the list the opened screen is to request.
        assertEquals("C_HotSaleProductList", hot.getStringExtra("res"));
        UProductListActivity list = launch(hot);
        View rows = list.findViewById(R.id.lv_collection);
        assertTrue(await(() -> names(rows).size() >= 3));
        assertEquals("企业热卖", ((TextView) list.findViewById(R.id.tv_collection)).getText().toString());
        List<Integer> sold = sales(rows);
        // The first three 已售 figures must not increase, so the rows come by sales, highest first.
        assertTrue(sold.toString(), sold.get(0) >= sold.get(1) && sold.get(1) >= sold.get(2));
        assertFalse(dialog().isShowing());
        tapInRow(rows, "香辣薯片", R.id.add_btn);
        confirmSku(3);
        assertEquals(1, ProductCart.getInstance().size());
        // A single cart line holds the count typed into the dialog, 3, rather than three separate
        // lines.
        assertEquals(3, ProductCart.getInstance().getItem(0).count);

        home.findViewById(R.id.rl_newproduct).performClick();
        UProductListActivity news = launch(next());
        View rows2 = news.findViewById(R.id.lv_collection);
        assertTrue(await(() -> names(rows2).size() >= 3));
        // The new-arrivals screen reuses the list activity, and its first three rows follow the
        // newest-first order.
        assertEquals(List.of("香辣薯片", "乌龙茶", "每日坚果"), names(rows2).subList(0, 3));
    }

    @Test
    public void productDetailsShowPricesImagesAndKeepTheCollection() {
        // shop02 logs in through the typed form, and the home activity is then started from the
        // captured intent.
        typeAndLogin("shop02", "shop123");
        UBaseActivity home = launch(next());
        assertTrue(await(() -> shown(home) != null && find(shown(home).getView(), "每日坚果") != null));
        tap(shown(home).getView(), "每日坚果");
        UProductDetailsActivity details = launch(next());
        View root = details.findViewById(R.id.content_layout);
        assertTrue(await(() -> find(root, "名称：每日坚果") != null));
        List<String> t = texts(root);
        assertTrue(t.containsAll(List.of("25g*30包", "单笔订单满10赠本品1份", "混合坚果，独立小包。", "请选择商品属性")));
        // shop02's channel pays 90%: the 250g box's 29.90 is struck through beside 26.91
        assertEquals("¥26.91", ((TextView) details.findViewById(R.id.price_text)).getText().toString());
        assertEquals("¥29.90", ((TextView) details.findViewById(R.id.tv_old_price)).getText().toString());
        ViewPager pictures = (ViewPager) ((ViewGroup) details.findViewById(R.id.auto_play_pic_container)).getChildAt(0);
        // The picture pager starts at item 2000. The check after the screen is destroyed compares
        // against this same starting item.
        assertEquals(2000, pictures.getCurrentItem());
        // not collected yet by shop02: collect, then cancel; the server keeps each state
        assertEquals("收藏", ((TextView) details.findViewById(R.id.tv_collection)).getText().toString());
        details.findViewById(R.id.cll_collection).performClick();
        assertTrue(await(() -> "已收藏".equals(((TextView) details.findViewById(R.id.tv_collection)).getText().toString())));
        // The server keeps one collection row per user and product. The substring check relies on
        // uid coming before product_id in the row's JSON.
        assertTrue(server.table("collections").toString().contains("{\"uid\":\"2002\",\"product_id\":\"104\""));
        details.findViewById(R.id.cll_collection).performClick();
        assertTrue(await(() -> "收藏".equals(((TextView) details.findViewById(R.id.tv_collection)).getText().toString())));
        assertFalse(server.table("collections").toString().contains("\"uid\":\"2002\""));
        // a refused collect leaves the state as it was, so the next tap asks to collect again
        JsonObject nuts = liveTable("products").get(3).getAsJsonObject();
        nuts.addProperty("id", "gone");
        details.findViewById(R.id.cll_collection).performClick();
        assertTrue(await(() -> "收藏失败。".equals(ShadowToast.getTextOfLatestToast())));
        nuts.addProperty("id", "104");
        details.findViewById(R.id.cll_collection).performClick();
        assertTrue(await(() -> "已收藏".equals(((TextView) details.findViewById(R.id.tv_collection)).getText().toString())));
        details.findViewById(R.id.cll_collection).performClick();
        assertTrue(await(() -> "收藏".equals(((TextView) details.findViewById(R.id.tv_collection)).getText().toString())));
        // once the screen is closed its pictures page on no more
        ActivityController<UProductDetailsActivity> again = Robolectric.buildActivity(UProductDetailsActivity.class, details.getIntent()).setup();
        ViewGroup container = again.get().findViewById(R.id.auto_play_pic_container);
        assertTrue(await(() -> container.getChildCount() > 0));
        ViewPager pager = (ViewPager) container.getChildAt(0);
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2000, pager.getCurrentItem());
    }

    @Test
    public void detailsAddToCartAndBuyNowOpensTheOrderConfirmation() {
        UBaseActivity home = openHome();
        tap(shown(home).getView(), "鲜榨橙汁");
        UProductDetailsActivity details = launch(next());
        assertTrue(await(() -> find(details.findViewById(R.id.content_layout), "名称：鲜榨橙汁") != null));
        details.findViewById(R.id.add_shopcart_btn).performClick();
        View sku = dialogView();
        // The dialog first shows the preselected price of ¥3.50. Choosing 1L and the case of 12
        // raises it to ¥78.00, and 2 cases give the cart total 156 (78 × 2).
        assertEquals("¥3.50", ((TextView) sku.findViewById(R.id.price_text)).getText().toString());
        tap(sku, "1L");
        tap(sku, "整箱12瓶");
        assertEquals("¥78.00", ((TextView) sku.findViewById(R.id.price_text)).getText().toString());
        confirmSku(2);
        assertEquals(1, ProductCart.getInstance().size());
        assertEquals("156", ProductCart.getInstance().getTotalText());
        assertTrue(texts(dialogView()).contains("添加购物车成功"));

        // Buy now opens its own SKU dialog with the default choice. The stored order price of
        // 14.00 is 4 × 3.50, not 4 × 78.00. The order id the server created is also the one held
        // in UBean for the confirmation screen.
        details.findViewById(R.id.buynow_btn).performClick();
        confirmSku(4);
        Intent confirm = next();
        assertEquals(USubmitOrderActivity.class.getName(), confirm.getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals("2001", order.get("enterprise_customer_id").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("14.00", order.get("price").getAsString());
        assertEquals(order.get("id").getAsString(), UBean.mOrderDetailsData.getOrderHeader().getId());
    }

    @Test
    public void skuChoiceChecksAttributesAndQuantity() {
        UBaseActivity home = openHome();
        tap(shown(home).getView(), "苏打饼干");
        UProductDetailsActivity details = launch(next());
        assertTrue(await(() -> find(details.findViewById(R.id.content_layout), "请选择商品属性") != null));
        details.findViewById(R.id.attribute_text).performClick();
        Dialog skuDialog = dialog();
        View sku = dialogView();
        TextView amount = sku.findViewById(R.id.amount_edit);
        // An empty box and 0 are both refused. Nine digits are refused as too long and the box is
        // reset to 1. Pressing minus at 1 is then refused by the same greater-than-zero rule.
        amount.setText("");
        sku.findViewById(R.id.confirm_btn).performClick();
        assertTrue(texts(dialogView()).contains("购买数量须大于 0"));
        amount.setText("0");
        sku.findViewById(R.id.confirm_btn).performClick();
        assertTrue(texts(dialogView()).contains("购买数量须大于 0"));
        amount.setText("123456789");
        sku.findViewById(R.id.confirm_btn).performClick();
        assertTrue(texts(dialogView()).contains("购买数量不能大于8位数 "));
        assertEquals("1", amount.getText().toString());
        sku.findViewById(R.id.reduction_text).performClick();
        assertTrue(texts(dialogView()).contains("购买数量须大于 0"));
        // plus steps from the typed quantity
        amount.setText("5");
        // Plus counts from whatever is typed in the box, so 5 becomes 6 without any earlier plus
        // presses.
        sku.findViewById(R.id.add_text).performClick();
        assertEquals("6", amount.getText().toString());
        // 香葱 comes only in 200g, so 400g cannot be chosen with it
        tap(sku, "香葱");
        tap(sku, "400g");
        assertTrue(texts(dialogView()).contains("属性：400g不可选"));
        // unticking 香葱 leaves the flavour open
        tap(sku, "香葱");
        // With no flavour chosen the SKU is incomplete, so the price shows -- and confirm keeps
        // the dialog open with the attribute prompt.
        assertEquals("--", ((TextView) sku.findViewById(R.id.price_text)).getText().toString());
        sku.findViewById(R.id.confirm_btn).performClick();
        assertTrue(texts(dialogView()).contains("请选择商品属性"));
        assertTrue(skuDialog.isShowing());
        tap(sku, "原味");
        tap(sku, "400g");
        sku.findViewById(R.id.confirm_btn).performClick();
        assertFalse(skuDialog.isShowing());
        assertEquals("已选：原味 400g", ((TextView) details.findViewById(R.id.attribute_text)).getText().toString());
        // Confirming from the attribute row only records the choice on the details screen; nothing
        // is added to the cart.
        assertEquals(0, ProductCart.getInstance().size());
    }

    /** Taps the group or child row of an expandable list that shows text. */
    static void tapListRow(AbsListView list, String text) {
        View v = find(list, text);
        assertNotNull("no " + text + " in " + texts(list), v);
        // The climb stops at the list's direct child, because getPositionForView and
        // performItemClick need the row view itself, not a label inside it. On an
        // ExpandableListView the same click path serves both group and child rows.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        await(() -> true);
    }

    /** The "已售N" figures of the rows under root, in order. */
    static List<Integer> sales(View root) {
        List<Integer> out = new ArrayList<>();
        for (String t : texts(root)) {
            if (t.startsWith("已售")) {
                // Every non-digit is stripped, so "已售128" gives 128. This relies on the row text
                // holding no other digits.
                out.add(Integer.parseInt(t.replaceAll("\\D", "")));
            }
        }
        return out;
    }

    @Test
    public void marketGroupsByBrandAndAddsToCart() {
        UBaseActivity home = openTab(R.id.market_layout, UMarketFragment.class, "鲜榨橙汁");
        View page = shown(home).getView();
        ExpandableListView brands = page.findViewById(R.id.lv_brands);
        View products = page.findViewById(R.id.lv_products);
        // The brand tree's texts from 饮料 to the end list each group followed by its children, in
        // display order.
        assertEquals(List.of("饮料", "果汁", "茶饮", "零食", "粮油"), texts(brands).subList(texts(brands).indexOf("饮料"), texts(brands).size()));
        assertEquals(List.of("鲜榨橙汁", "乌龙茶"), names(products));
        // Tapping a group shows all of that group's products, while tapping a child brand narrows
        // the list to that brand only.
        tapListRow(brands, "零食");
        assertEquals(List.of("苏打饼干", "每日坚果", "香辣薯片"), names(products));
        tapListRow(brands, "坚果");
        assertEquals(List.of("每日坚果"), names(products));
        tapInRow(products, "每日坚果", R.id.add_btn);
        // The row icon stays normal while the dialog is open and switches to the selected icon
        // only after confirming. Two boxes at 29.90 give 59.80.
        assertEquals(R.drawable.addcart_normal, icon(products, "每日坚果", R.id.add_btn));
        confirmSku(2);
        assertEquals(1, ProductCart.getInstance().size());
        assertEquals("59.80", ProductCart.getInstance().getTotalText());
        assertEquals(R.drawable.addcart_selector, icon(products, "每日坚果", R.id.add_btn));
    }

    @Test
    public void sortingBySalesAndPriceAndReset() {
        UBaseActivity home = openTab(R.id.market_layout, UMarketFragment.class, "鲜榨橙汁");
        View page = shown(home).getView();
        ExpandableListView brands = page.findViewById(R.id.lv_brands);
        View products = page.findViewById(R.id.lv_products);
        tapListRow(brands, "粮油");
        // The first tap on sales sorts ascending and the second reverses it. The price control
        // works the same way on the snacks group, and reset restores the group's default order.
        page.findViewById(R.id.rl_sales).performClick();
        await(() -> true);
        List<Integer> up = sales(products);
        assertTrue(up.toString(), up.get(0) < up.get(1));
        page.findViewById(R.id.rl_sales).performClick();
        await(() -> true);
        List<Integer> down = sales(products);
        assertTrue(down.toString(), down.get(0) > down.get(1));
        tapListRow(brands, "零食");
        page.findViewById(R.id.rl_price).performClick();
        await(() -> true);
        assertEquals(List.of("香辣薯片", "苏打饼干", "每日坚果"), names(products));
        page.findViewById(R.id.rl_price).performClick();
        await(() -> true);
        assertEquals(List.of("每日坚果", "苏打饼干", "香辣薯片"), names(products));
        page.findViewById(R.id.tv_reset).performClick();
        await(() -> true);
        assertEquals(List.of("苏打饼干", "每日坚果", "香辣薯片"), names(products));
    }

    @Test
    public void screeningByTagsAndPriceIsAppliedByTheServer() {
        UBaseActivity home = openTab(R.id.market_layout, UMarketFragment.class, "鲜榨橙汁");
        View page = shown(home).getView();
        View drawer = page.findViewById(R.id.drawer_content);
        View products = page.findViewById(R.id.lv_products);
        // The drawer only slides open as frames are drawn, so drawFrames must run before its tags
        // become VISIBLE and findable.
        page.findViewById(R.id.rl_screening).performClick();
        drawFrames(page);
        assertTrue(await(() -> find(drawer, "袋装") != null));
        assertTrue(texts(drawer).containsAll(List.of("热销", "新品", "促销", "口味", "原味", "包装", "袋装")));
        // One packaging tag and a 5 to 10 price range go to the server, which returns exactly the
        // two bagged products. While the screening results are shown, the brand tree is hidden.
        find(drawer, "袋装").performClick();
        ((TextView) drawer.findViewById(R.id.et_minprice)).setText("5");
        ((TextView) drawer.findViewById(R.id.et_maxprice)).setText("10");
        drawer.findViewById(R.id.tv_sure).performClick();
        assertTrue(await(() -> names(products).equals(List.of("苏打饼干", "香辣薯片"))));
        assertEquals(View.GONE, page.findViewById(R.id.lv_brands).getVisibility());
        assertFalse(dialog().isShowing());
        // nothing in that range: the server finds none
        ((TextView) drawer.findViewById(R.id.et_minprice)).setText("100");
        ((TextView) drawer.findViewById(R.id.et_maxprice)).setText("");
        drawer.findViewById(R.id.tv_sure).performClick();
        assertTrue(await(() -> texts(dialogView()).contains("当前筛选无结果，请重新筛选")));
        // reset clears tags and prices; back to the brands
        drawer.findViewById(R.id.tv_reset).performClick();
        // Reset empties both the tag map and the price boxes. Back then returns to the brand view
        // with its default group.
        assertEquals("", SelectionMap.getInstance().serialize());
        assertEquals("", ((TextView) drawer.findViewById(R.id.et_minprice)).getText().toString());
        page.findViewById(R.id.ll_back_brand).performClick();
        await(() -> true);
        assertEquals(List.of("鲜榨橙汁", "乌龙茶"), names(products));
    }

    @Test
    public void searchFindsByNameAddsToCartAndKeepsHistory() {
        UBaseActivity home = openHome();
        // The search box must be laid out wider than the message icon beside it before it is
        // clicked.
        assertTrue(await(() -> home.findViewById(R.id.search_layout).getWidth() > home.findViewById(R.id.right_message).getWidth()));
        home.findViewById(R.id.search_layout).performClick();
        Intent intent = next();
        USearchActivity search = launch(intent);
        View screen = search.findViewById(android.R.id.content);
        assertTrue(texts(screen).contains("暂无搜索记录"));
        TextView box = search.findViewById(R.id.edit);
        // Typing alone runs the search; no submit click is made.
        box.setText("茶");
        await(() -> true);
        List<String> found = names(search.findViewById(R.id.productListView));
        // The count in the result header must equal the number of rows listed, and every row must
        // be 乌龙茶.
        assertTrue(texts(screen).contains("搜索结果共“" + found.size() + "”条"));
        assertTrue(found.size() > 0 && found.stream().allMatch("乌龙茶"::equals));
        tapInRow(search.findViewById(R.id.productListView), "乌龙茶", R.id.add_btn);
        confirmSku(1);
        assertEquals(1, ProductCart.getInstance().size());
        box.setText("");
        await(() -> true);
        // With the box emptied, the history shows the single earlier keyword under its heading.
        assertEquals(List.of("最近搜索", "茶"), texts(search.findViewById(R.id.record_layout)));
        // kept by the store; past ten the oldest goes
        USearchActivity again = launch(intent);
        TextView box2 = again.findViewById(R.id.edit);
        for (String k : List.of("鲜", "榨", "橙", "汁", "乌", "龙", "苏", "打", "饼", "干")) {
            box2.setText(k);
        }
        box2.setText("");
        await(() -> true);
        assertEquals(List.of("最近搜索", "鲜", "榨", "橙", "汁", "乌", "龙", "苏", "打", "饼", "干"), texts(again.findViewById(R.id.record_layout)));
    }

    /** Opens the market, adds 乌龙茶 x2 and 苏打饼干 x1 by their "+", then opens the cart tab. */
    private static View cartWithTwoLines() {
        // This yields 乌龙茶 2 × 4.00 = 8.00 plus 苏打饼干 1 × 6.80, so the cart total is ¥14.80 with
        // both lines ticked.
        UBaseActivity home = openTab(R.id.market_layout, UMarketFragment.class, "乌龙茶");
        View products = shown(home).getView().findViewById(R.id.lv_products);
        tapInRow(products, "乌龙茶", R.id.add_btn);
        confirmSku(2);
        tapListRow(shown(home).getView().findViewById(R.id.lv_brands), "零食");
        tapInRow(products, "苏打饼干", R.id.add_btn);
        confirmSku(1);
        home.findViewById(R.id.shopcart_layout).performClick();
        assertTrue(await(() -> shown(home) instanceof UShopCartFragment));
        return shown(home).getView();
    }

    static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.total_text)).getText().toString();
    }

    @Test
    public void cartTicksChangesQuantitiesAndDeletes() {
        View cart = cartWithTwoLines();
        View rows = cart.findViewById(R.id.shopcart_listview);
        assertTrue(texts(rows).containsAll(List.of("乌龙茶", "单瓶", "原味", "¥4.00", "x2", "苏打饼干", "单袋", "原味 200g", "¥6.80", "x1")));
        assertEquals("¥14.80", total(cart));
        CheckBox all = cart.findViewById(R.id.all_checked);
        assertTrue(all.isChecked());
        // untick a line, then tick all
        tapInRow(rows, "苏打饼干", R.id.checkbox);
        // Unticking the biscuits leaves only 8.00, shown as ¥8, and the select-all box clears as
        // well.
        assertEquals("¥8", total(cart));
        assertFalse(all.isChecked());
        all.performClick();
        await(() -> true);
        assertEquals("¥14.80", total(cart));
        // edit mode: +, -, typed
        cart.findViewById(R.id.editor_btn).performClick();
        await(() -> true);
        assertEquals("删除", ((TextView) cart.findViewById(R.id.settlement_btn)).getText().toString());
        tapInRow(rows, "乌龙茶", R.id.add_text);
        // Plus gives 3 × 4.00 + 6.80 = 18.80 and minus returns to 14.80. Typing 5 in the amount
        // dialog and pressing btn_neg gives 20.00 + 6.80 = 26.80.
        assertEquals("¥18.80", total(cart));
        tapInRow(rows, "乌龙茶", R.id.reduction_text);
        assertEquals("¥14.80", total(cart));
        tapInRow(rows, "乌龙茶", R.id.amount_edit);
        ((TextView) dialogView().findViewById(R.id.amount_edit)).setText("5");
        dialogView().findViewById(R.id.btn_neg).performClick();
        await(() -> true);
        assertEquals("¥26.80", total(cart));
        // swipe menu delete, then delete the ticked line in edit mode
        tapInRow(rows, "苏打饼干", R.id.item_right);
        assertEquals("¥20", total(cart));
        cart.findViewById(R.id.settlement_btn).performClick();
        await(() -> true);
        assertEquals(0, ProductCart.getInstance().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_load_failure).getVisibility());
    }

    @Test
    public void cartCheckoutOpensTheOrderConfirmationPricedByTheServer() {
        View cart = cartWithTwoLines();
        cart.findViewById(R.id.settlement_btn).performClick();
        Intent confirm = next();
        assertEquals(USubmitOrderActivity.class.getName(), confirm.getComponent().getClassName());
        JsonObject order = lastOrder();
        // The order is priced by the server at 14.80 with one item per cart line.
        assertEquals("14.80", order.get("price").getAsString());
        assertEquals(2, order.getAsJsonArray("items").size());
        assertEquals(order.get("id").getAsString(), UBean.mOrderDetailsData.getOrderHeader().getId());
    }

    @Test
    public void cartChecksNothingTickedAndAmountAboveZero() {
        View cart = cartWithTwoLines();
        CheckBox all = cart.findViewById(R.id.all_checked);
        all.performClick();
        await(() -> true);
        // Unticking all leaves ¥0. Settling is then refused, and so is deleting in edit mode, each
        // with its own toast.
        assertEquals("¥0", total(cart));
        cart.findViewById(R.id.settlement_btn).performClick();
        assertEquals("至少选择一个商品结算！！！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        cart.findViewById(R.id.editor_btn).performClick();
        cart.findViewById(R.id.settlement_btn).performClick();
        assertEquals("您没有选中要删除的商品！！！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        tapInRow(cart.findViewById(R.id.shopcart_listview), "乌龙茶", R.id.amount_edit);
        Dialog amount = dialog();
        ((TextView) dialogView().findViewById(R.id.amount_edit)).setText("0");
        dialogView().findViewById(R.id.btn_neg).performClick();
        assertEquals("购买产品数量应大于0", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(amount.isShowing());
        assertEquals(2, ProductCart.getInstance().size());
    }
}
