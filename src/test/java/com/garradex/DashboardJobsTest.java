/*
 * Drives the business home tab and its two report screens under Robolectric and checks each figure
 * they show against totals recomputed from the rows the test server holds. Each test logs in,
 * waits in homeOf until every block has its first figures, then taps tabs, picks rows in list
 * dialogs through choose, or sets the date wheels through confirmRange. It compares the screen
 * with expectations built by orders, lines, total, byKey and the ranking helpers. Screen readers
 * such as text, column and slices turn views and chart data into strings in the same two-decimal
 * format the expectations use, so most checks are exact string equality. Assertions that depend on
 * a reply that may still be pending are polled through await.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.ECustomActivity;
import com.garradex.activity.ECustomerCountActivity;
import com.garradex.activity.EProductCountActivity;
import com.garradex.view.LoadingDialog;
import com.garradex.widget.WheelView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * The business home tab (BMainFragment2 in BBaseActivity) and the two reports it opens, against
 * the stand-in server. Expected figures are summed from the orders, refunds and visits the server
 * holds.
 */
public class DashboardJobsTest extends AppTestBase {

    /**
     * Used for range labels, which read as two dotted dates joined by "--", e.g. the default label
     * is TODAY.format(DOT) + "--" + TODAY.format(DOT).
     */
    private static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /**
     * Captured once when the class loads. Every expected range in the file is derived from this
     * one date: the week tab uses TODAY.with(MONDAY) and the month tab uses withDayOfMonth(1).
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The seven range labels, one per home block. homeOf treats the home tab as loaded only when
     * none of them still reads 选择时间段.
     */
    private static final int[] TIME_LABELS = {R.id.tv_time, R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3,
            R.id.tv_time_4, R.id.tv_time_5, R.id.tv_time_6};

    // ------------------------------------------------------------------ jobs

    @Test
    public void summaryTabsAndCustomRangeShowTheServersFigures() {
        View home = home();
        assertEquals(TODAY.format(DOT) + "--" + TODAY.format(DOT), text(home, R.id.tv_time));
        assertEquals(summary(TODAY, TODAY), summaryShown(home));
        home.findViewById(R.id.tv_week).performClick();
        // The week tab covers Monday of the current week through today, so on a Thursday the
        // expected figures span four days.
        assertEquals(summary(TODAY.with(DayOfWeek.MONDAY), TODAY), summaryShown(home));
        home.findViewById(R.id.tv_month).performClick();
        assertEquals(summary(TODAY.withDayOfMonth(1), TODAY), summaryShown(home));

        // Tapping the range label opens the date popup that confirmRange fills. Nine days ago
        // through two days ago is an eight-day window that lies wholly in the past.
        home.findViewById(R.id.tv_time).performClick();
        confirmRange(TODAY.minusDays(9), TODAY.minusDays(2));
        assertEquals(TODAY.minusDays(9).format(DOT) + "--" + TODAY.minusDays(2).format(DOT), text(home, R.id.tv_time));
        List<String> slot = summary(TODAY.minusDays(9), TODAY.minusDays(2));
        // The custom range sends a new request, so this comparison is polled rather than asserted
        // once.
        assertTrue(await(() -> slot.equals(summaryShown(home))));
    }

    @Test
    public void revenueChartHoldsTheRepliedSeries() {
        View home = home();
        LineChart chart = home.findViewById(R.id.spread_line_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals("今天", text(home, R.id.tv_week_1));
        // A single-day range gives the chart 24 x values.
        assertEquals(24, chart.getData().getXVals().size());
        // Data set 0 starts as the sum of need_pay_price over all of today's orders. The 0.05
        // tolerance absorbs floating-point summing differences.
        assertEquals(total(orders(TODAY, TODAY, "-1"), o -> true), sum(chart, 0), 0.05);
        home.findViewById(R.id.receivables_price).performClick();
        // After tapping receivables_price, only orders whose pay_status is "1" count toward the
        // series.
        assertEquals(total(orders(TODAY, TODAY, "-1"), DashboardJobsTest::paid), sum(chart, 0), 0.05);
        home.findViewById(R.id.order_num).performClick();
        // In the order-count view the series must add up to the number of orders, so the tolerance
        // is tighter.
        assertEquals(orders(TODAY, TODAY, "-1").size(), sum(chart, 0), 0.001);

        // Row 2 of the period dialog is the month. The chart then has one x value per elapsed day,
        // e.g. 17 points on the 17th.
        choose(home, R.id.tv_week_1, 2);
        assertEquals("本月", text(home, R.id.tv_week_1));
        assertEquals(TODAY.getDayOfMonth(), chart.getData().getXVals().size());
        assertEquals(total(orders(TODAY.withDayOfMonth(1), TODAY, "-1"), o -> true), sum(chart, 0), 0.05);

        home.findViewById(R.id.tv_time_1).performClick();
        confirmRange(TODAY.minusDays(9), TODAY.minusDays(2));
        // The label switches to 自定义 only after the custom range is applied, so it is awaited. The
        // range is inclusive, which is why it gives 8 points.
        assertTrue(await(() -> "自定义".equals(text(home, R.id.tv_week_1))));
        assertEquals(8, chart.getData().getXVals().size());
        assertEquals(total(orders(TODAY.minusDays(9), TODAY.minusDays(2), "-1"), o -> true), sum(chart, 0), 0.05);
    }

    @Test
    public void customerPieShowsRegionsAndChannels() {
        View home = home();
        PieChart pie = home.findViewById(R.id.customer_piechart);
        // byKey and slices both key by label in a TreeMap, so this comparison ignores slice order
        // and compares money strings per province.
        assertEquals(byKey(orders(TODAY, TODAY, "-1"), "delivery_province_name"), slices(pie));
        home.findViewById(R.id.tv_channel).performClick();
        assertEquals(byKey(orders(TODAY, TODAY, "-1"), "channel_name"), slices(pie));
        choose(home, R.id.tv_week_2, 2);
        // After the month is picked, the expectation is grouped by province again. Picking a
        // period therefore returns the pie to the region view even though the channel view was
        // active.
        assertEquals(byKey(orders(TODAY.withDayOfMonth(1), TODAY, "-1"), "delivery_province_name"), slices(pie));
    }

    @Test
    public void productPieShowsCategoriesAndProducts() {
        View home = home();
        PieChart pie = home.findViewById(R.id.product_piechart);
        List<JsonObject> lines = lines(orders(TODAY, TODAY, "-1"));
        Map<String, String> categories = slices(pie);
        // Category slices are checked only against the allowed names and by their total, not slice
        // by slice.
        assertTrue(Arrays.asList("饮料", "零食", "粮油").containsAll(categories.keySet()));
        assertEquals(total(lines, "total"), categories.values().stream().mapToDouble(Double::parseDouble).sum(), 0.05);
        home.findViewById(R.id.tv_product_channel).performClick();
        // The product view sums each line's "total" per product_name.
        assertEquals(byKey(lines, "product_name", "total"), slices(pie));
        // Row 1 of the period dialog is the week, labelled 本周.
        choose(home, R.id.tv_week_3, 1);
        assertEquals("本周", text(home, R.id.tv_week_3));
        assertEquals(total(lines(orders(TODAY.with(DayOfWeek.MONDAY), TODAY, "-1")), "total"),
                slices(pie).values().stream().mapToDouble(Double::parseDouble).sum(), 0.05);
    }

    @Test
    public void unitPriceShowsTheLastSevenAndThirtyDays() {
        View home = home();
        // The default 近7天 spans today minus 6 through today, seven days inclusive. Row 1 switches
        // to 近30天, which spans minus 29 through today.
        assertEquals("近7天", text(home, R.id.tv_week_4));
        assertEquals(unitPrice(TODAY.minusDays(6), TODAY), unitPriceShown(home));
        choose(home, R.id.tv_week_4, 1);
        assertEquals("近30天", text(home, R.id.tv_week_4));
        assertEquals(unitPrice(TODAY.minusDays(29), TODAY), unitPriceShown(home));
    }

    @Test
    public void refundsShowTodayWeekAndMonth() {
        View home = home();
        // The refund expectation filters the refunds table by insert_time only, with no channel or
        // status filter.
        assertEquals(refunds(TODAY, TODAY), refundsShown(home));
        choose(home, R.id.tv_week_5, 1);
        assertEquals(refunds(TODAY.with(DayOfWeek.MONDAY), TODAY), refundsShown(home));
        choose(home, R.id.tv_week_5, 2);
        assertEquals("本月", text(home, R.id.tv_week_5));
        assertEquals(refunds(TODAY.withDayOfMonth(1), TODAY), refundsShown(home));
    }

    @Test
    public void customerBehaviourChartAndTotalsComeFromTheReply() {
        View home = home();
        LineChart chart = home.findViewById(R.id.spread_line_chart2);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // There are three data sets. Only sets 0 and 2 are checked against behaviour(): set 0
        // against the order total and set 2 against the visit count.
        assertEquals(3, chart.getData().getDataSets().size());
        assertEquals(7, chart.getData().getXVals().size());
        assertEquals(behaviour(TODAY.minusDays(6)), behaviourShown(home));
        assertEquals(Double.parseDouble(behaviour(TODAY.minusDays(6)).get(0)), sum(chart, 0), 0.05);
        assertEquals(Double.parseDouble(behaviour(TODAY.minusDays(6)).get(2)), sum(chart, 2), 0.001);
        choose(home, R.id.tv_week_6, 1);
        assertEquals(30, chart.getData().getXVals().size());
        assertEquals(behaviour(TODAY.minusDays(29)), behaviourShown(home));
    }

    @Test
    public void pullToRefreshReloadsEveryBlockWithoutTheLoadingDialog() {
        View home = home();
        // Every block is first moved off its default period, so the refresh has something visible
        // to reset.
        home.findViewById(R.id.tv_month).performClick();
        for (int label : new int[]{R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_5}) {
            choose(home, label, 2);
        }
        choose(home, R.id.tv_week_4, 1);
        choose(home, R.id.tv_week_6, 1);
        // The customer block's month label joins an ISO start date with a dotted end date. The
        // test pins this exact text.
        assertEquals(TODAY.withDayOfMonth(1).format(DateTimeFormatter.ISO_LOCAL_DATE) + "--" + TODAY.format(DOT), text(home, R.id.tv_time_2));
        // This counts the LoadingDialogs shown so far. A pull refresh must not add any, which the
        // final assertion checks.
        long loaders = loadingDialogs();

        // DOWN near the top, a move down to y=800 and UP give one long downward drag on the
        // refresh layout.
        pull(home.findViewById(R.id.refresh_view));
        // Advances one second of main-looper time so that delayed work posted by the refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each block shows its first view again once its reply is in.
        String day = TODAY.format(DOT) + "--" + TODAY.format(DOT);
        // The order matches the six labels read below. Blocks 4 and 6 show a period name by
        // default rather than a date range.
        List<String> firstViews = Arrays.asList(day, day, day, "近7天", day, "近7天");
        assertTrue(await(() -> firstViews.equals(Arrays.asList(text(home, R.id.tv_time_1), text(home, R.id.tv_time_2),
                text(home, R.id.tv_time_3), text(home, R.id.tv_week_4), text(home, R.id.tv_time_5), text(home, R.id.tv_week_6)))
                && summary(TODAY, TODAY).equals(summaryShown(home))));
        assertEquals(unitPrice(TODAY.minusDays(6), TODAY), unitPriceShown(home));
        // 刷新成功 must appear among the texts found under the home view once the refresh completes.
        assertTrue(texts(home).contains("刷新成功"));
        assertEquals(loaders, loadingDialogs());
    }

    @Test
    public void chosenBlocksAreStoredAndShown() {
        // The controller is kept so the home activity can be paused while the chooser is open and
        // resumed afterwards. The new block visibility is checked only after resume.
        ActivityController<BBaseActivity> boss = bossController();
        View home = homeOf(boss.get());
        home.findViewById(R.id.ll_custom).performClick();
        ECustomActivity custom = launch(nextStarted());
        boss.pause();
        ListView rows = custom.findViewById(R.id.myCustomListView);
        // Rows are listed in the same order as the blocks ll_1 to ll_6 read by blocksShown.
        assertEquals(Arrays.asList("营收趋势", "客户订单统计", "商品销售统计", "客单价分析", "退货统计", "客户行为统计"), column(rows, R.id.tv_checked));
        // Rows start checked, so tapping rows 1 and 4 unchecks them. That is why positions 1 and 4
        // of the expected visibility list are false.
        row(rows, 1).findViewById(R.id.ll_check).performClick();
        row(rows, 4).findViewById(R.id.ll_check).performClick();
        custom.findViewById(R.id.tv_confirm).performClick();
        assertTrue(custom.isFinishing());

        boss.resume();
        assertEquals(Arrays.asList(true, false, true, true, false, true), blocksShown(home));
    }

    @Test
    public void customerReportFiltersByChannelAndPeriodAndSorts() {
        // openReport taps the centre of the pie. The next started intent is then launched as the
        // report.
        ECustomerCountActivity report = openReport(R.id.customer_piechart);
        View screen = report.getWindow().getDecorView();
        assertEquals("客户订单统计", text(screen, R.id.title_text));
        // order_count shows the money total of today's orders, not their count.
        assertTrue(await(() -> money(total(orders(TODAY, TODAY, "-1"), o -> true)).equals(text(screen, R.id.order_count))));
        // Region row order is not checked: the names are sorted and compared with the sorted keys
        // of byKey.
        assertEquals(new ArrayList<>(byKey(orders(TODAY, TODAY, "-1"), "delivery_province_name").keySet()),
                sorted(column(report.findViewById(R.id.customer_listview), R.id.name_text_count)));
        // The ranking expectation is the companies by total, largest first, capped at ten.
        assertEquals(ranking(orders(TODAY, TODAY, "-1"), false), column(report.findViewById(R.id.customer_sort_listview), R.id.tv_company));

        // Row 1 of the channel dialog is 批发渠道. The expectation below treats it as
        // enterprise_channel_id "11".
        choose(screen, R.id.tv_channel_ids, 1);
        assertEquals("批发渠道", text(screen, R.id.tv_channel_ids));
        // Waits for outstanding requests before the next choice, so the period request is not
        // mixed with the channel reply.
        assertTrue(await(AppTestBase::requestsDone));
        choose(screen, R.id.tv_time_type, 2);
        assertTrue(await(AppTestBase::requestsDone));
        List<JsonObject> month = orders(TODAY.withDayOfMonth(1), TODAY, "11");
        assertTrue(await(() -> String.valueOf(month.size()).equals(text(screen, R.id.order_num))));
        assertEquals(money(total(month, o -> true)), text(screen, R.id.order_count));
        assertEquals(ranking(month, false), column(report.findViewById(R.id.customer_sort_listview), R.id.tv_company));

        // One tap on the price sort flips the ranking to ascending.
        report.findViewById(R.id.tv_orderprice_sort).performClick();
        assertTrue(await(() -> ranking(month, true).equals(column(report.findViewById(R.id.customer_sort_listview), R.id.tv_company))));
    }

    @Test
    public void productReportFiltersByBrandChannelAndPeriodAndSorts() {
        EProductCountActivity report = openReport(R.id.product_piechart);
        View screen = report.getWindow().getDecorView();
        assertEquals("商品销售统计", text(screen, R.id.title_text));
        assertTrue(await(() -> money(total(lines(orders(TODAY, TODAY, "-1")), "total")).equals(text(screen, R.id.order_count))));
        assertEquals(productRanking(lines(orders(TODAY, TODAY, "-1")), false), column(report.findViewById(R.id.product_sort_listview), R.id.name_text));

        // The brand popup has categories on the left, with 全部品牌 at position 0. Picking a category
        // fills the right-hand list with its sub-brands.
        screen.findViewById(R.id.main_tab1).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView brands = popup.findViewById(R.id.pop_listview_left);
        ListView subBrands = popup.findViewById(R.id.pop_listview_right);
        assertEquals(Arrays.asList("全部品牌", "饮料", "零食", "粮油"), column(brands, R.id.left_item_name));
        // performItemClick takes a view, a position and an id. The view is passed as null and the
        // position is reused as the id.
        brands.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("果汁", "茶饮"), column(subBrands, R.id.right_item_name));
        subBrands.performItemClick(null, 1, 1);
        assertEquals("茶饮", text(screen, R.id.main_tab1));
        choose(screen, R.id.tv_channel_ids, 1);
        assertTrue(await(AppTestBase::requestsDone));
        choose(screen, R.id.tv_time_type, 2);
        assertTrue(await(AppTestBase::requestsDone));
        // The expectation assumes the sub-brand 茶饮 covers only product_id "102", which the ranking
        // below lists as 乌龙茶.
        List<JsonObject> tea = lines(orders(TODAY.withDayOfMonth(1), TODAY, "11")).stream()
                .filter(l -> l.get("product_id").getAsString().equals("102")).collect(Collectors.toList());
        // In this report order_num shows the summed item amount, not a count of orders.
        String amount = String.valueOf(tea.stream().mapToInt(l -> l.get("amount").getAsInt()).sum());
        assertTrue(await(() -> amount.equals(text(screen, R.id.order_num))));
        assertEquals(money(total(tea, "total")), text(screen, R.id.order_count));
        assertEquals(tea.isEmpty() ? List.of() : List.of("乌龙茶"), column(report.findViewById(R.id.product_sort_listview), R.id.name_text));

        // Channel row 0 goes back to all channels ("-1"). Picking left position 0, 全部品牌, then
        // clears the brand filter.
        choose(screen, R.id.tv_channel_ids, 0);
        assertTrue(await(AppTestBase::requestsDone));
        List<JsonObject> all = lines(orders(TODAY.withDayOfMonth(1), TODAY, "-1"));
        screen.findViewById(R.id.main_tab1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .<ListView>findViewById(R.id.pop_listview_left).performItemClick(null, 0, 0);
        assertTrue(await(() -> productRanking(all, false).equals(column(report.findViewById(R.id.product_sort_listview), R.id.name_text))));
        screen.findViewById(R.id.tv_orderprice_sort).performClick();
        assertTrue(await(() -> productRanking(all, true).equals(column(report.findViewById(R.id.product_sort_listview), R.id.name_text))));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void tabsTappedBeforeTheirFiguresArriveDoNothingAndTheFiguresStillShow() {
        // loginAs returns without the homeOf wait, so the taps below happen before the home
        // figures arrive.
        BBaseActivity boss = loginAs("boss", "boss123");
        View early = boss.getSupportFragmentManager().getFragments().get(0).getView();
        for (int tab : new int[]{R.id.tv_today, R.id.tv_week, R.id.tv_month, R.id.tv_region, R.id.tv_channel,
                R.id.tv_product_region, R.id.tv_product_channel}) {
            // Taps every tab before any data is loaded. The later expectation is the month
            // summary, matching tv_month, the last period tab tapped.
            early.findViewById(tab).performClick();
        }
        // Built directly, without an intent, and its brand tab is tapped before the brand data
        // arrives. Its total must still reach today's figure.
        EProductCountActivity report = Robolectric.buildActivity(EProductCountActivity.class).setup().get();
        report.findViewById(R.id.main_tab1).performClick();
        View home = homeOf(boss);
        assertEquals(summary(TODAY.withDayOfMonth(1), TODAY), summaryShown(home));
        View screen = report.getWindow().getDecorView();
        assertTrue(await(() -> money(total(lines(orders(TODAY, TODAY, "-1")), "total")).equals(text(screen, R.id.order_count))));
    }

    @Test
    public void customRangesShowTheTimeSlotOfEachBlockAndKeepTheReportSort() {
        View home = home();
        // This inclusive range is ten days long, hence the ten x values expected on the behaviour
        // chart.
        LocalDate from = TODAY.minusDays(12), to = TODAY.minusDays(3);
        home.findViewById(R.id.tv_time_4).performClick();
        confirmRange(from, to);
        assertTrue(await(() -> "自定义".equals(text(home, R.id.tv_week_4))));
        assertEquals(unitPrice(from, to), unitPriceShown(home));
        home.findViewById(R.id.tv_time_5).performClick();
        confirmRange(from, to);
        assertTrue(await(() -> refunds(from, to).equals(refundsShown(home))));
        home.findViewById(R.id.tv_time_6).performClick();
        confirmRange(from, to);
        assertTrue(await(() -> "自定义".equals(text(home, R.id.tv_week_6))));
        assertEquals(10, home.<LineChart>findViewById(R.id.spread_line_chart2).getData().getXVals().size());
        home.findViewById(R.id.tv_time_2).performClick();
        confirmRange(from, to);
        assertTrue(await(() -> byKey(orders(from, to, "-1"), "delivery_province_name").equals(slices(home.findViewById(R.id.customer_piechart)))));
        assertEquals("自定义", text(home, R.id.tv_week_2));

        // A report's custom range keeps the chosen sort.
        EProductCountActivity report = launch(new Intent(home.getContext(), EProductCountActivity.class));
        View screen = report.getWindow().getDecorView();
        // order_count leaving "0" marks that the report's first reply is in, so sorting acts on
        // loaded rows.
        assertTrue(await(() -> !"0".equals(text(screen, R.id.order_count))));
        screen.findViewById(R.id.tv_orderprice_sort).performClick();
        List<JsonObject> todayLines = lines(orders(TODAY, TODAY, "-1"));
        assertTrue(await(() -> productRanking(todayLines, true).equals(column(report.findViewById(R.id.product_sort_listview), R.id.name_text))));
        // Row 3 of the period dialog is 自定义, which opens the date popup that confirmRange fills.
        choose(screen, R.id.tv_time_type, 3);
        assertEquals("自定义", text(screen, R.id.tv_time_type));
        confirmRange(from, to);
        List<JsonObject> slot = lines(orders(from, to, "-1"));
        // After the custom range the ascending sort chosen earlier must still apply to the new
        // rows.
        assertTrue(await(() -> productRanking(slot, true).equals(column(report.findViewById(R.id.product_sort_listview), R.id.name_text))));
    }

    @Test
    public void blockChoiceTogglesBackAndIsDroppedOnBack() {
        ActivityController<BBaseActivity> boss = bossController();
        View home = homeOf(boss.get());
        home.findViewById(R.id.ll_custom).performClick();
        ECustomActivity custom = launch(nextStarted());
        ListView rows = custom.findViewById(R.id.myCustomListView);
        // Row 2 starts checked: the first tap hides iv_checked and the second shows it again.
        View check = row(rows, 2).findViewById(R.id.ll_check);
        check.performClick();
        assertEquals(View.GONE, check.findViewById(R.id.iv_checked).getVisibility());
        check.performClick();
        assertEquals(View.VISIBLE, check.findViewById(R.id.iv_checked).getVisibility());
        // Row 0 is unchecked, but leaving through back_btn without confirming discards the change,
        // so all six blocks stay shown.
        row(rows, 0).findViewById(R.id.ll_check).performClick();
        custom.findViewById(R.id.back_btn).performClick();
        assertTrue(custom.isFinishing());
        boss.pause().resume();
        assertEquals(Arrays.asList(true, true, true, true, true, true), blocksShown(home));

        home.findViewById(R.id.ll_custom).performClick();
        custom = launch(nextStarted());
        rows = custom.findViewById(R.id.myCustomListView);
        // Tapping row 2 twice cancels out, so only row 5's uncheck survives the confirm.
        row(rows, 2).findViewById(R.id.ll_check).performClick();
        row(rows, 2).findViewById(R.id.ll_check).performClick();
        row(rows, 5).findViewById(R.id.ll_check).performClick();
        custom.findViewById(R.id.tv_confirm).performClick();
        boss.pause().resume();
        assertEquals(Arrays.asList(true, true, true, true, true, false), blocksShown(home));
    }

    // ------------------------------------------------------------------ screen helpers

    private static ActivityController<BBaseActivity> bossController() {
        // Logs in through the login screen. The loop then polls until the activity started by the
        // login is captured.
        typeAndLogin("boss", "boss123");
        // An array holds the intent because the lambda can only capture effectively final locals,
        // yet it must assign the result.
        final Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = nextStarted()) != null));
        // setup() runs the activity through create, start and resume, so the home fragment's view
        // exists when this returns.
        return Robolectric.buildActivity(BBaseActivity.class, next[0]).setup();
    }

    /** Logs in as the business user and waits for the first reply of all seven home blocks. */
    private static View home() {
        return homeOf(loginAs("boss", "boss123"));
    }

    /** Opens a report by tapping its pie on the home tab. */
    private static <T extends android.app.Activity> T openReport(int pie) {
        tap(home().findViewById(pie));
        return launch(nextStarted());
    }

    private static View homeOf(BBaseActivity boss) {
        // The home tab is taken to be the fragment at index 0.
        View home = boss.getSupportFragmentManager().getFragments().get(0).getView();
        // The view counts as loaded once no label shows the 选择时间段 placeholder. await polls this
        // condition.
        assertTrue(await(() -> Arrays.stream(TIME_LABELS).noneMatch(id -> text(home, id).equals("选择时间段"))));
        return home;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // such view exists under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> summaryShown(View home) {
        // Same order as summary(): count, total, paid total.
        return Arrays.asList(text(home, R.id.tv_order_num), text(home, R.id.tv_order_total_price), text(home, R.id.tv_receivables_money));
    }

    private static List<String> unitPriceShown(View home) {
        return Arrays.asList(text(home, R.id.tv_unit_price), text(home, R.id.tv_order_average_price),
                text(home, R.id.tv_customer_average_order_num));
    }

    private static List<String> refundsShown(View home) {
        return Arrays.asList(text(home, R.id.tv_refund_price), text(home, R.id.tv_refund_product_num));
    }

    private static List<String> behaviourShown(View home) {
        return Arrays.asList(text(home, R.id.tv_behavior_1), text(home, R.id.tv_behavior_2), text(home, R.id.tv_behavior_3));
    }

    private static List<Boolean> blocksShown(View home) {
        List<Boolean> shown = new ArrayList<>();
        for (int id : new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6}) {
            // A block counts as shown only when VISIBLE. GONE and INVISIBLE both read as false.
            shown.add(home.findViewById(id).getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    /** Taps a filter label and picks a row of the list dialog it opens. */
    private static void choose(View root, int label, int row) {
        root.findViewById(label).performClick();
        // The latest dialog is the list dialog the label just opened. Its rows are built through
        // row, so header rows are skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.item_listview);
        row(list, row).findViewById(R.id.checked_layout).performClick();
        // Runs the queued main-looper work so that label and request changes caused by the pick
        // are in place before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets both rows of the date popup just opened and presses 确定. */
    private static void confirmRange(LocalDate from, LocalDate to) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<View> all = new ArrayList<>();
        views(popup.getContentView(), all);
        // The wheels are collected in depth-first order. The code expects year, month and day for
        // the start, then the same three for the end, so six wheels in all.
        List<WheelView> wheels = all.stream().filter(v -> v instanceof WheelView).map(v -> (WheelView) v).collect(Collectors.toList());
        int i = 0;
        for (LocalDate d : new LocalDate[]{from, to}) {
            // The year item is offset from 2000, so 2000 maps to item 0. Month and day items are
            // zero-based, e.g. day 15 is item 14.
            wheels.get(i++).setCurrentItem(d.getYear() - 2000);
            wheels.get(i++).setCurrentItem(d.getMonthValue() - 1);
            wheels.get(i++).setCurrentItem(d.getDayOfMonth() - 1);
        }
        // Presses the first TextView reading 确定. get() throws if the popup has none.
        all.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).findFirst().get().performClick();
    }

    private static void views(View v, List<View> out) {
        // Pre-order: each parent is added before its children.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A list row as the list's adapter builds it (header rows not counted). */
    private static View row(ListView list, int position) {
        // Adapter positions count header rows, so the header count is added. A null convertView
        // makes the adapter build a fresh row view.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** The text of one view in every row of a list. */
    private static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet reads as empty, so polled comparisons simply keep waiting.
        if (list.getAdapter() == null) {
            return out;
        }
        // The count excludes header rows to match the offset that row applies.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    private static void tap(Chart<?> chart) {
        long t = SystemClock.uptimeMillis();
        // Sends a lone ACTION_UP at the chart centre. A chart with zero size is tapped at its
        // origin.
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
    }

    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, and only the y movement from 10 to 800 signals the
        // pull.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    private static long loadingDialogs() {
        // Counts every LoadingDialog shown since the shadow dialog list was last reset, not only
        // those still open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).count();
    }

    /** Sum of one data set of a chart. */
    private static double sum(LineChart chart, int set) {
        // Throws IndexOutOfBoundsException if the chart has fewer data sets than the index
        // requires.
        DataSet<? extends Entry> data = chart.getData().getDataSets().get(set);
        return data.getYVals().stream().mapToDouble(Entry::getVal).sum();
    }

    /** Label to value of each pie slice, as money. */
    private static Map<String, String> slices(PieChart pie) {
        Map<String, String> out = new TreeMap<>();
        // Labels and values are paired by index. Duplicate labels keep only the last value, and
        // the TreeMap sorts the labels.
        List<String> labels = pie.getData().getXVals();
        List<Entry> values = pie.getData().getDataSet().getYVals();
        for (int i = 0; i < labels.size(); i++) {
            out.put(labels.get(i), money(values.get(i).getVal()));
        }
        return out;
    }

    private static List<String> sorted(List<String> l) {
        List<String> out = new ArrayList<>(l);
        out.sort(Comparator.naturalOrder());
        return out;
    }

    // ------------------------------------------------------------------ what the server holds

    private static String money(double v) {
        // Locale.US keeps the decimal point a dot whatever the default locale, e.g. 3.0 becomes
        // "3.00".
        return String.format(Locale.US, "%.2f", v);
    }

    private static List<JsonObject> table(String name) {
        List<JsonObject> out = new ArrayList<>();
        // Each row must be a JSON object, or getAsJsonObject throws.
        for (JsonElement e : server.table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean within(JsonObject row, String timeKey, LocalDate from, LocalDate to) {
        // Only the first ten characters, the ISO date part, are compared. Both ends of the range
        // are inclusive.
        LocalDate day = LocalDate.parse(row.get(timeKey).getAsString().substring(0, 10));
        return !day.isBefore(from) && !day.isAfter(to);
    }

    /** The business's placed orders (status 1 to 4) from..to in a channel ("-1" for all). */
    private static List<JsonObject> orders(LocalDate from, LocalDate to, String channel) {
        // The channel is matched as a string against enterprise_channel_id, and "-1" turns the
        // channel filter off.
        return table("orders").stream().filter(o -> "1234".contains(o.get("status").getAsString())
                && within(o, "insert_time", from, to)
                && (channel.equals("-1") || channel.equals(o.get("enterprise_channel_id").getAsString()))).collect(Collectors.toList());
    }

    private static boolean paid(JsonObject order) {
        // An order counts as paid only when pay_status is the string "1".
        return order.get("pay_status").getAsString().equals("1");
    }

    private static List<JsonObject> lines(List<JsonObject> orders) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            // Flattens each order's items array, keeping order sequence and then item sequence.
            o.getAsJsonArray("items").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    private static double total(List<JsonObject> orders, Predicate<JsonObject> keep) {
        // Filters first, then sums need_pay_price over the orders that remain.
        return total(orders.stream().filter(keep).collect(Collectors.toList()), "need_pay_price");
    }

    private static double total(List<JsonObject> rows, String key) {
        // Throws if any row lacks the key.
        return rows.stream().mapToDouble(r -> r.get(key).getAsDouble()).sum();
    }

    private static Map<String, String> byKey(List<JsonObject> orders, String key) {
        return byKey(orders, key, "need_pay_price");
    }

    /**
     * Sums per key in a TreeMap so keys come out sorted, then formats each sum. For example, two
     * rows for one key with 10.5 and 4.25 give "14.75".
     */
    private static Map<String, String> byKey(List<JsonObject> rows, String key, String amountKey) {
        Map<String, Double> sums = new TreeMap<>();
        rows.forEach(r -> sums.merge(r.get(key).getAsString(), r.get(amountKey).getAsDouble(), Double::sum));
        Map<String, String> out = new TreeMap<>();
        sums.forEach((k, v) -> out.put(k, money(v)));
        return out;
    }

    private static List<String> summary(LocalDate from, LocalDate to) {
        List<JsonObject> os = orders(from, to, "-1");
        // The entries are order count, total of need_pay_price, and the total of paid orders only.
        return Arrays.asList(String.valueOf(os.size()), money(total(os, o -> true)), money(total(os, DashboardJobsTest::paid)));
    }

    private static List<String> unitPrice(LocalDate from, LocalDate to) {
        List<JsonObject> os = orders(from, to, "-1");
        // Buyers are distinct enterprise_customer_id values, so repeat orders from one customer
        // count once.
        long buyers = os.stream().map(o -> o.get("enterprise_customer_id").getAsString()).distinct().count();
        double sum = total(os, o -> true);
        // For example, three orders from two buyers totalling 90 give "45.00", "30.00元" and
        // "1.50笔". With no orders both divisors are zero, so the averages format as NaN.
        return Arrays.asList(money(sum / buyers), money(sum / os.size()) + "元", money((double) os.size() / buyers) + "笔");
    }

    private static List<String> refunds(LocalDate from, LocalDate to) {
        List<JsonObject> rs = table("refunds").stream().filter(r -> within(r, "insert_time", from, to)).collect(Collectors.toList());
        // Sums refund_price with the 元 suffix, and refund_sku_amout as integers with the 笔 suffix.
        return Arrays.asList(money(total(rs, "refund_price")) + "元",
                rs.stream().mapToInt(r -> r.get("refund_sku_amout").getAsInt()).sum() + "笔");
    }

    /** Order total, paying customers and visits from the given day to today. */
    private static List<String> behaviour(LocalDate from) {
        List<JsonObject> os = orders(from, TODAY, "-1");
        // Only paid orders contribute payers, and each customer is counted once.
        long payers = os.stream().filter(DashboardJobsTest::paid).map(o -> o.get("enterprise_customer_id").getAsString()).distinct().count();
        // Visits are filtered on their "time" field rather than insert_time.
        long visits = table("visits").stream().filter(v -> within(v, "time", from, TODAY)).count();
        return Arrays.asList(money(total(os, o -> true)), String.valueOf(payers), String.valueOf(visits));
    }

    /** Companies by order total, largest first unless ascending. */
    private static List<String> ranking(List<JsonObject> orders, boolean ascending) {
        return order(orders, o -> o.get("customer_company").getAsString(), "need_pay_price", ascending);
    }

    /** Products by sales, largest first unless ascending. */
    private static List<String> productRanking(List<JsonObject> lines, boolean ascending) {
        return order(lines, l -> l.get("product_name").getAsString(), "total", ascending);
    }

    private static List<String> order(List<JsonObject> rows, Function<JsonObject, String> key, String amountKey, boolean ascending) {
        // The LinkedHashMap keeps keys in first-seen order. The sort is stable, so equal totals
        // stay in that order.
        Map<String, Double> sums = new LinkedHashMap<>();
        rows.forEach(r -> sums.merge(key.apply(r), r.get(amountKey).getAsDouble(), Double::sum));
        Comparator<Map.Entry<String, Double>> byValue = Map.Entry.comparingByValue();
        // reversed() gives largest first. limit(10) caps the list at ten names, matching the
        // expected list lengths.
        return sums.entrySet().stream().sorted(ascending ? byValue : byValue.reversed()).limit(10)
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }
}
