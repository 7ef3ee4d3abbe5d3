/*
 * Shows a paged, searchable product list for the signed-in enterprise user, fetched from the
 * E_ProductList query with offset and limit parameters. onResume and a tap on the failure view
 * load the first page. A pull to refresh reloads that page, and a load-more request asks for the
 * next page at an offset equal to the number of products already held. onProductsLoaded merges
 * each parsed page into allProducts, and filterProducts copies the name matches into products,
 * which is the list the adapter shows. The refreshing, loading and noMoreData flags are static
 * fields on PrefKeys, so any code reading PrefKeys sees the same values.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.ProductAdapter3;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.BProductBean;
import com.garradex.config.MessageStore;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.jpush.BadgeView;
import com.garradex.util.LogUtil;
import com.garradex.util.NetworkUtils;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ViewFinder;
import com.garradex.view.AlertDialogBuilder;
import com.garradex.view.PullRefreshListener;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class BProductFragment extends Fragment implements View.OnClickListener, PullRefreshListener {
    RefreshListView listView;
    /**
     * Rows the adapter displays: allProducts narrowed by the search text, so this list can be
     * shorter than allProducts.
     */
    private List<BProductBean.Product> products = new ArrayList<BProductBean.Product>();
    /**
     * Every product loaded since the last refresh, with no duplicates. Only this list decides the
     * offset of the next page.
     */
    private List<BProductBean.Product> allProducts = new ArrayList<BProductBean.Product>();
    private ImageView messageImage;
    LinearLayout failureView;
    private EditText searchEdit;
    private BadgeView badgeView;
    private int currentPage = 1;
    /**
     * 默认每页最多加载多少条目
     */
    public static int pageSize = 20;
    /**
     * Position the list scrolls to after a response. It is static, so every instance of this
     * fragment shares it.
     */
    public static int listIndex = 0;
    private ProductAdapter3 adapter;
    private String cacheKey = "product";

    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * Rebuilds products from allProducts using a case-sensitive substring match on the name. An
     * empty search text copies everything; with the text 茶, only names containing that character
     * stay. Any exception, such as the adapter still being null before the first response, is
     * printed, and the list is left as built so far.
     */
    final void filterProducts() {
        try {
            String keywords = searchEdit.getText().toString();
            products.clear();
            if (keywords.length() == 0) {
                products.addAll(allProducts);
            } else {
                for (BProductBean.Product product : allProducts) {
                    if (product.getName().contains(keywords)) {
                        products.add(product);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The refreshing flag is set before resetList, so resetList leaves the current rows on
        // screen. They are replaced only when onProductsLoaded sees the flag and clears both
        // lists.
        PrefKeys.refreshing = true;
        resetList();
        loadProducts(0, pageSize);
    }

    @Override
    public void onLoadMore() {
        PrefKeys.loading = true;
        // Once an empty last page has set noMoreData, further load-more requests only call
        // stopRefresh and make no network request.
        if (PrefKeys.noMoreData) {
            listView.stopRefresh();
        } else {
            Log.d("applog", ">>>-onLoadingMore--productlist.size()=" + products.size());
            // The offset is allProducts.size(), not the filtered size logged above, so a search
            // that hides rows does not shift paging. With 20 loaded and 3 matching, the next
            // request still sends o=20.
            loadProducts(allProducts.size(), pageSize);
        }

    }

    public void hideBadge() {
        if (badgeView != null) {
            badgeView.clear();
        }
    }

    public void resetList() {
        // Rows are cleared only outside a refresh. listIndex and noMoreData are reset in every
        // case, so a new first page starts at the top with paging enabled again.
        if (!PrefKeys.refreshing && products != null && adapter != null) {
            products.clear();
            adapter.notifyDataSetChanged();
        }
        listIndex = 0;
        PrefKeys.noMoreData = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bproduct, container, false);
        initViews(view);

        return view;
    }

    public void updateBadge() {
        // The unread count is the size of the message store's list under key "0". A count of zero
        // hides the badge; any other count is shown as its number.
        int unReadCount = MessageStore.getInstance().getMessages("0").size();
        badgeView.setTextSize(10.0f);
        if (unReadCount == 0 && badgeView != null) {
            badgeView.hide();
        } else {
            badgeView.setText(String.valueOf(unReadCount));
            badgeView.show();
        }
    }

    public void loadProducts(int offset, int limit) {
        // Without a network the request is abandoned, and a dialog offers Wi-Fi settings or
        // cancel.
        if (!new NetworkUtils().isNetworkAvailable(getActivity())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
            builder.setMessage("网络异常请重新设置");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new WifiSettingsDialogListener(this));
            builder.setNegativeButton("取消", new ProductFragmentDialogListener(this));
            builder.create().show();
            return;
        }
        PrefsHelper.getString(getActivity(), cacheKey, "");
        // The blocking loading dialog appears only for loads started outside pull refresh and load
        // more, such as from onResume or the failure-view retry.
        if (!PrefKeys.refreshing && !PrefKeys.loading) {
            ((BBaseActivity) getActivity()).showLoading("数据加载中...");
        }
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getApiPath());
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("uid", PrefsHelper.getString(getActivity(), PrefKeys.uidKey, "")));
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(getActivity(), PrefKeys.userTypeKey, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(getActivity(), PrefKeys.enterpriseIdKey, "")));
        // o and l carry the paging window: a load more after 40 products sends o=40 and l=20. uid,
        // userType and enterpriseId come from preferences and default to an empty string.
        params.add(new BasicNameValuePair("o", String.valueOf(offset)));
        params.add(new BasicNameValuePair("l", String.valueOf(limit)));
        String url = urlBuilder.buildQueryUrl("E_ProductList", "", params);
        LogUtil.debug("applog", ">>>>--BProductFragment-=" + url);
        OkHttpUtils.request(url, new ProductFragmentCallback(this));
    }

    void initViews(View view) {
        listView = (RefreshListView) ViewFinder.findView(view, R.id.product_listview);
        searchEdit = ((EditText) ViewFinder.findView(view, R.id.search_edt));
        messageImage = ((ImageView) ViewFinder.findView(view, R.id.message_image));
        badgeView = new BadgeView(getActivity(), this.messageImage);
        badgeView.setBadgePosition(2);
        this.messageImage.setOnClickListener(this);
        searchEdit.addTextChangedListener(this.searchWatcher);
        listView.setPullRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setOnRefreshListener(this);
        failureView = ((LinearLayout) ViewFinder.findView(view, R.id.failureView));
        failureView.setOnClickListener(this);
    }

    void onProductsLoaded(String json) {
        int size = 0;
        BProductBean productBean = parseProducts(json);
        BProductBean.CallInfoProduct callinfo = productBean.CallInfo;

        if ((callinfo != null) && (callinfo.lists != null)) {
            size = callinfo.lists.size();
        }
        // Only a full page is written raw under cacheKey (exactly 20 rows with the default
        // pageSize); shorter pages are not stored.
        if (size == pageSize) {
            PrefsHelper.putString(getActivity(), cacheKey, json);
            Log.d("applog", "--productcallinfo--size=" + size);
        }

        // During a load more, an empty page with total "0" marks the end of the data. In this
        // class, this is the only place where loading is set back to false.
        if (PrefKeys.loading && callinfo.total.equals("0") && callinfo.lists.size() == 0) {
            PrefKeys.noMoreData = true;
            PrefKeys.loading = false;
        }

        // A refresh replaces everything, so both lists are emptied and the view goes back to the
        // top.
        if (PrefKeys.refreshing) {
            PrefKeys.refreshing = false;
            this.products.clear();
            allProducts.clear();
            listIndex = 0;
        } else {
            // Otherwise the view lands on the first new row: with 20 rows shown before a load
            // more, listIndex becomes 20.
            listIndex = products.size();
        }
        Log.d("applog", "--getJson--mListIndex=" + listIndex);
        for (BProductBean.Product product : callinfo.lists) {
            // contains relies on the product type's equality, so a row already held, for example
            // from overlapping pages, is not added twice.
            if (allProducts.contains(product)) {
            } else {
                allProducts.add(product);
            }
        }
        products.clear();
        products.addAll(allProducts);
        // A new adapter is created and set for every response, and setSelection then moves the
        // view to listIndex.
        this.adapter = new ProductAdapter3(getActivity(), this.products);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelection(this.listIndex);
        // Re-applies the search text, replacing the full copy made just above, so a search typed
        // before the response still holds.
        filterProducts();
        adapter.notifyDataSetChanged();
    }

    BProductBean parseProducts(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, BProductBean.class);
    }

    @Override
    public void onResume() {
        // Every return to this screen drops all rows, requests the first page again and refreshes
        // the unread badge.
        resetList();
        products.clear();
        allProducts.clear();
        loadProducts(0, pageSize);
        updateBadge();
        super.onResume();
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // the adapter is only created once the first response arrives
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_image:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.failureView:
                // Tapping the failure view retries from the first page.
                loadProducts(0, pageSize);
                break;
        }
    }
}
