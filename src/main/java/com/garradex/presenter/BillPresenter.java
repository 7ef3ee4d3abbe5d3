/*
 * Loads bill statements page by page for a StatementView. loadBills or loadMoreBills sets
 * appendMode and calls requestBills, which sends an asynchronous GET; BillCallback passes the
 * reply body to handleBillResponse. That method reads appendMode to decide whether the new items
 * replace or extend the bills list. It then shows the statistics block and gives the view the
 * whole accumulated list, not only the new page.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UStatement;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.StatementView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BillPresenter {
    StatementView view;

    /**
     * Bill items accumulated across pages: cleared on a first-page load, extended on each later
     * page, and passed whole to the view.
     */
    private List<UStatement.StatementList> bills = new ArrayList<UStatement.StatementList>();

    /**
     * Set before each request and read when its reply is parsed; true means the reply is a further
     * page to append.
     */
    private boolean appendMode = false;

    public BillPresenter(StatementView v) {
        view = v;
    }

    // 解析数据
    final void handleBillResponse(String responseString) {
        // Success must equal 1 before callInfo is read; an empty callInfo means no data, reported
        // as "no bills" on a first load and as "no more" when appending.
        ApiResponse res = new ApiResponse();
        res.parseJson(responseString);

        if (res.getSuccess() != 1) {
            // 错误消息
            view.showErrorMessage(res.getErrorMsg());
        } else {
            String callInfo = res.getCallInfo();
            if ("".equals(callInfo)) {
                if (!appendMode) {
                    view.showMessage("没有账单");
                } else {
                    view.showError("没有更多账单信息了");
                }
            } else {
                Gson gson = new Gson();
                UStatement uStatement = null;
                try {
                    uStatement = gson.fromJson(callInfo, UStatement.class);
                } catch (Exception e) {
                    view.showErrorMessage("数据转对象出错！！！");
                    return;
                }
                // The statistics block is shown before the item list is checked, so a first load
                // with a null list still updates the summary before the error.
                UStatement.Statement statement = uStatement.BillStatistics;
                if (statement == null) {
                    view.showErrorMessage("数据异常！！！");
                    return;
                }
                // 账单详情
                view.showStatementDetail(statement);
                List<UStatement.StatementList> list = uStatement.BillItems;
                if (!appendMode) {
                    if (list == null) {
                        view.showErrorMessage("没有对账单。");
                        return;
                    }

                    // Clearing first keeps a refresh from duplicating earlier rows: 30 rows held
                    // and a refresh returning 10 leaves 10, not 40.
                    bills.clear();
                    for (UStatement.StatementList individualInfo : list) {
                        bills.add(individualInfo);
                    }
                } else {
                    // An empty page ends paging only in append mode; on a first load an empty but
                    // non-null list still clears the rows and the view gets an empty list.
                    if (list == null || list.size() == 0) {
                        view.showError("没有更多账单信息了");
                        return;
                    }

                    for (UStatement.StatementList individualInfo : list) {
                        bills.add(individualInfo);
                    }
                }
                view.showStatements(appendMode, bills);
            }
        }
    }

    /**
     * Sends limit as l and offset as o; the date, type and payment filters are always sent empty,
     * and user type, channel and enterprise ids come from stored preferences.
     */
    private void requestBills(int limit, int offset, Context context) {
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        ArrayList<BasicNameValuePair> queryItems = new ArrayList<BasicNameValuePair>();
        // 基本参数部分
        queryItems.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        queryItems.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        queryItems.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        // 其他附加参数
        queryItems.add(new BasicNameValuePair("s_time", ""));
        queryItems.add(new BasicNameValuePair("e_time", ""));
        queryItems.add(new BasicNameValuePair("typeId", ""));
        queryItems.add(new BasicNameValuePair("payType", ""));
        queryItems.add(new BasicNameValuePair("l", limit + ""));
        queryItems.add(new BasicNameValuePair("o", offset + ""));
        String url = builder.buildQueryUrl("C_BillList", "", queryItems);
        Log.w("Rest", "C_Bill>>>url>>>" + url);
        OkHttpUtils.getAsync(url, new BillCallback(this));
    }

    // 加载更多
    public void loadMoreBills(int limit, int offset, Context context) {
        appendMode = true;
        requestBills(limit, offset, context);
    }

    // 加载对账单数据
    public void loadBills(int limit, boolean silentMode, Context context) {
        // Reset before the request so the reply replaces the list; silentMode only suppresses the
        // loading toast, and the offset is always 0.
        appendMode = false;
        if (!silentMode) {
            view.showToast("加载中...");
        }
        requestBills(limit, 0, context);
    }
}
