/*
 * Loads filter tags and filtered product lists for a product search view. requestTagsFor sends a
 * GET built from saved identifiers, and TagsCallback passes the reply to handleTagsResponse, which
 * stores the tag groups in a UScreeningModel and shows the first group's child tags and the group
 * list. searchProducts sends a second GET with the serialized tag selection from SelectionMap and
 * a price range, and ProductsCallback passes that reply to handleProductsResponse. Failed calls
 * show their message by writing it into the view's keyword field.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;
import com.garradex.model.UScreeningModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.SelectionMap;
import com.garradex.view.TagView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScreeningPresenter {

    com.garradex.view.ProductSearchView view;
    /**
     * Declared as TagView but holding a UScreeningModel, it keeps the tag groups from the last
     * reply for getChildTagList and getTagsListNoDefault.
     */
    private TagView model;

    public ScreeningPresenter(com.garradex.view.ProductSearchView view) {
        this.view = view;
        //初始化模型管理模块
        model = new UScreeningModel();
    }

    //解析标签信息
    void handleTagsResponse(String result){
        // An empty payload, or one Gson cannot parse, falls back to the search screen and shows no
        // error.
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(result);
        if(apiResponse.getSuccess()==1){
            String tags = apiResponse.getCallInfo();
            //如果数据为空
            if("".equals(tags)){
                //显示查询界面
                view.showSearching();
                return;
            }
            Gson gson = new Gson();
            UTag UTag = null;
            try {
                UTag = gson.fromJson(tags, com.garradex.bean.UTag.class);
            } catch (Exception e) {
                view.showSearching();
                return;
            }

            List<UTag.GroupTags> tagsList = UTag.getTags();
            // The first group's child tags are shown with that group's id, and only when the model
            // returns a list for index 0; the group list is shown either way.
            if(tagsList !=null && tagsList.size()>0){
                //将子标签组列表传入模型管理模块
                model.setTagsList(tagsList);
                //显示第一组的子标签
                if(model.getChildTagList(0)!=null)
                    view.showChildTags(model.getChildTagList(0),tagsList.get(0).getId());
                //显示父标签组
                view.showTagGroups(model.getTagsListNoDefault());
            }else{
                //显示查询界面
                view.showSearching();
            }
        }else{
            // A failed call puts the server's error message into the keyword field.
            view.setKeyword(apiResponse.getErrorMsg());
        }
    }

    //解析产品列表
    final void handleProductsResponse(String result){
        // Works like handleTagsResponse, but an empty payload or an empty product list shows the
        // no-tags state.
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(result);
        if(apiResponse.getSuccess()==1){
            String products = apiResponse.getCallInfo();
            //如果数据为空
            if("".equals(products)){
                //通知界面没有产品
                view.showNoTags();
                return;
            }
            Gson gson = new Gson();
            UProduct uProduct = null;
            try {
                uProduct = gson.fromJson(products, UProduct.class);
            } catch (Exception e) {
                // A payload Gson cannot parse writes the envelope's error message into the keyword
                // field.
                view.setKeyword(apiResponse.getErrorMsg());
                return;
            }

            //如果产品列表非空，则
            List<UProduct.Product> uProductList = uProduct.getProductLists();

            if(uProductList!=null && uProductList.size()>0){
                //向view传递产品列表
                view.showProducts(uProductList);
            }else{
                //通知界面没有产品
                view.showNoTags();
            }
        }else{
            view.setKeyword(apiResponse.getErrorMsg());
        }
    }

    //请求产品筛选标签信息
    private void requestTags(Context context){
        // Only the enterprise, channel and user type identifiers are sent, each empty when missing
        // from preferences.
        final RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        final List<NameValuePair> cParams = new ArrayList<>();
        //设置公共参数
        cParams.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID,"")));
        cParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID,"")));
        cParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE,"")));
        String url = builder.buildQueryUrl("E_ProductTags", "", cParams);
        Log.w("Rest","C_ProductTags" + ">>>url>>>" + url);
        OkHttpUtils.get(url, new TagsCallback(this));
    }

    //请求筛选后的产品列表
    private void requestProductList(Context context, String low , String high) {
        //清空用户选择列表
        view.clearTags();
        final RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        final List<NameValuePair> cParams = new ArrayList<>();
        //设置公共参数
        cParams.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));
        cParams.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        cParams.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        // The l parameter carries the same value on every request.
        cParams.add(new BasicNameValuePair("l", "99999"));
        cParams.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        cParams.add(new BasicNameValuePair("customer_id", PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
        // tags is SelectionMap's serialized selection, and the price bounds are passed as given,
        // with an empty string meaning no bound, as searchProducts treats it.
        cParams.add(new BasicNameValuePair("tags", SelectionMap.getInstance().serialize()));
        cParams.add(new BasicNameValuePair("minPrice", low));
        cParams.add(new BasicNameValuePair("maxPrice", high));
        String url = builder.buildQueryUrl("E_ProductReplaceOrderList", "", cParams);
        Log.w("Rest","E_ProductReplaceOrderList" + ">>>url>>>tags>>>>" + url);
        OkHttpUtils.get(url, new ProductsCallback(this));
    }

    /**
     * Public entry for loading tags; the reply arrives through TagsCallback.
     */
    public void requestTagsFor(Context context){
        requestTags(context);
    }


    /**
     * A request goes out when a tag is selected or either price bound is non-empty; with no tags
     * and both bounds empty nothing is sent and the view gets no callback.
     */
    public void searchProducts(Context context, String low , String high) {

        //规则：如果没有选择任何标签，且价格区间均为空，则不发起请求
        if(!"".equals(SelectionMap.getInstance().serialize()) || !"".equals(low) || !"".equals(high))
         requestProductList(context,low , high);
    }
}
