/*
 * Fetches the product list for the view's keyword and sends the JSON reply back to the view.
 * loadProducts builds a GET URL from the keyword and four identifiers read from preferences, and
 * OkHttpUtils calls ProductListCallback2, which passes the body to parseProducts. parseProducts
 * reads the ApiResponse envelope, then the UProduct payload, and either shows the products, calls
 * onLoadMore, or shows an error.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UProduct;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductListPresenter2 {

    com.garradex.view.ProductListView view;

    public ProductListPresenter2(com.garradex.view.ProductListView view) {
        this.view = view;
    }


    /**
     * A success flag of 1 means the call worked; any other value shows the server's error message
     * instead of the list.
     */
    void parseProducts(String result){
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(result);
        if(apiResponse.getSuccess()==1){
            String products = apiResponse.getCallInfo();
            // An empty payload, or a product list that is null or empty, calls onLoadMore instead
            // of showProducts.
            if("".equals(products)){
                view.onLoadMore();
            }else {
                Gson gson = new Gson();
                UProduct uProduct = null;
                try {
                    uProduct = gson.fromJson(products, UProduct.class);
                } catch (Exception e) {
                }


                // Gson errors are caught and ignored above, so a null here covers both a payload
                // that cannot be parsed and a JSON null.
                if(uProduct==null){
                    view.showErrorMessage("数据异常！！！");
                    return;
                }

                List<UProduct.Product> uProductList = uProduct.getProductLists();
                //如果产品列表非空，则
                if(uProductList!=null && uProductList.size()>0){
                    //向view传递产品列表
                    view.showProducts(uProductList);
                }else{
                    view.onLoadMore();
                }
            }

        }else{
            view.showErrorMessage(apiResponse.getErrorMsg());
        }
    }

    private void requestProducts(final Context context){

        view.showToast("加载中...");

        final RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        final List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));
        list.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        list.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        list.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        // The view's keyword is passed where the other presenters pass an API method name; any
        // identifier missing from preferences is sent as an empty string.
        String url = builder.buildQueryUrl(view.getKeyword(), "", list);
        Log.w("Rest",view.getKeyword()+">>>url>>>"+url);
        OkHttpUtils.get(url, new ProductListCallback2(this));
    }

    public void loadProducts(Context context) {
        requestProducts(context);
    }
}
