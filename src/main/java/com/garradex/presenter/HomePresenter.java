/*
 * Loads and distributes home-page data. loadHome shows a loading toast, and requestHome sends a
 * GET for C_Home with the stored token, uid and three preference values; HomeCallback hands the
 * reply to parseHomeData. That method checks the reply in stages and stops at the first failure,
 * then routes six lists from the parsed UProduct to both the view and the HomeDataHolder model,
 * which promotionAt and getAllProducts later read. Product lists are cut to their first six items.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UPromotion;
import com.garradex.model.UHomePageModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view.HomeDataHolder;
import com.garradex.view.HomeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomePresenter {
    HomeView view;
    private HomeDataHolder model;

    public HomePresenter(HomeView view) {
        this.view = view;
        model = new UHomePageModel();
    }

    /**
     * Returns a new list of at most count leading items: with 10 products and count 6 it holds
     * items 0 to 5, with 4 products it holds all 4, and a count of zero or less gives an empty
     * list. originList must not be null.
     */
    private List<UProduct.Product> firstItems(List<UProduct.Product> originList, int count) {
        List<UProduct.Product> temp = new ArrayList<UProduct.Product>();
        if (count > originList.size()) {
            count = originList.size();
        }
        for (int i = 0; i < count; i++) {
            temp.add(originList.get(i));
        }
        return temp;
    }

    /**
     * The response must not be null, since isEmpty is called on it before any parsing; an empty
     * body is reported as a network error.
     */
    void parseHomeData(Context context, String response) {
        if (response.isEmpty()) {
            view.showErrorMessage("网络异常");
            return;
        }

        ApiResponse resp = new ApiResponse();
        resp.parseJson(response);

        // When checkAndShowError returns false, handling ends here with no further view call from
        // this method.
        if (!resp.checkAndShowError(context)) {
            return;
        }
        if (resp.getSuccess() != 1) {
            view.showErrorMessage(resp.getErrorMsg());
            return;
        }

        String callInfo = resp.getCallInfo();
        if ("".equals(callInfo)) {
            view.showErrorMessage("CallInfo没有数据");
            return;
        }

        Gson gson = new Gson();
        UProduct product = null;
        // Any Gson exception is only logged; it leaves product null, so the check below reports a
        // parse error.
        try {
            product = gson.fromJson(callInfo,UProduct.class);
        }catch (Exception e) {
            Log.w("TAG", ">>>>>>>>>>>>>>>>>>>>>>解析出错>>>>>" + e.toString());
        }
        if (product == null) {
            view.showErrorMessage("数据解析出错");
            return;
        }

        // Each of these three lists is shown and stored when non-null, even if empty; when null, a
        // different view call runs instead and handling goes on to the next list.
        List<UAdvertise> list = product.getAdvertiseList();
        if (list != null) {
            view.showAdvertises(list);
            model.setAdvertiseList(list);
        } else {
            view.refreshAll();
        }
        List<UPromotion> list2 = product.getPromotion_list();
        if (list2 != null) {
            view.showPromotions(list2);
            model.setPromotionList(list2);
        } else {
            view.hideEmpty();
        }

        List<UMiddleFunction> list3 = product.getMiddle_function_area();
        if (list3 != null) {
            view.showMiddleFunctions(list3);
            model.setMiddleFunctionList(list3);
        } else {
            view.onRefreshDone();
        }

        // The three product lists also need at least one item, and only their first six are shown
        // and stored, so each list stored here holds at most six.
        List<UProduct.Product> list4 = product.getProductLists();
        if (list4 != null && list4.size() > 0) {
            List<UProduct.Product> temp = firstItems(list4, 6);
            view.showNewProducts(temp);
            model.setProductList(temp);
        } else {
            view.showHeader();
        }

        List<UProduct.Product> list5 = product.getMarket_product_list();
        if (list5 != null && list5.size() > 0) {
            List<UProduct.Product> temp = firstItems(list5, 6);
            view.showProductList(temp);
            model.setSalesList(temp);
        } else {
            view.showFooter();
        }

        List<UProduct.Product> list6 = product.getNew_product_list();
        if (list6 != null && list6.size() > 0) {
            List<UProduct.Product> temp = firstItems(list6, 6);
            view.showSales(temp);
            model.setNewProductList(temp);
        } else {
            view.showEmpty();
        }
    }

    private void requestHome(Context context) {
        try {
            // Any exception while building or sending the request is only printed, so the view
            // keeps its loading toast and shows no error.
            RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getToken(), ServerConfig.getInstance().getUid());
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
            params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
            params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
            String url = urlBuilder.buildQueryUrl("C_Home", "", params);
            Log.w("Rest", "C_Home>>>url>>>" + url);
            OkHttpUtils.get(url, new HomeCallback(this, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index must lie within the promotion list last stored by parseHomeData; List.get throws
     * otherwise.
     */
    public UPromotion promotionAt(int index) {
        return model.getPromotionList().get(index);
    }

    public List<UProduct.Product> getAllProducts() {
        return model.getAllProduct();
    }

    public void loadHome(Context context) {
        view.showToast("加载中...");
        requestHome(context);
    }
}
