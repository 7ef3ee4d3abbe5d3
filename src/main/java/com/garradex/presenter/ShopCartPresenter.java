/*
 * Manages the cart held in the ProductCart singleton for a SkuSelectView and starts checkout.
 * Editing methods change the cart and call refreshCart, which rebuilds three index-aligned lists
 * of items, standards and SKU paths plus the total text for the view. deleteOrCheckout(false)
 * calls submitCheckout, which encodes each selected line, and postOrderList sends it.
 * ShopCartCallback returns the reply to handleCartResponse, which stores the parsed order in
 * UBean.mOrderDetailsData for the order screen to read.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.api.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.NameValuePair2;
import com.garradex.util.ProductCart;
import com.garradex.util.ProductCartItem;
import com.garradex.view.SkuSelectView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShopCartPresenter {

    /**
     * Obtained from ProductCart.getInstance(); the item, standard and SKU path of a line are read
     * at the same index throughout.
     */
    private ProductCart cartManager = ProductCart.getInstance();
    SkuSelectView view;

    public ShopCartPresenter(SkuSelectView v) {
        view = v;
    }

    private void submitCheckout(Context context) {
        if (view != null) {
            view.showToast("正在创建订单...");
        }

        // Each selected line adds productId;quantity;channelId;enterpriseId;skuId;standardId and a
        // comma, e.g. two lines give "12;2;c1;e1;5;7,13;1;c1;e1;6;8," before trimming.
        String orderList = "";
        for (int i = 0; i < cartManager.size(); ++i) {

            ProductCartItem pci = cartManager.getItem(i);
            UProductAttributeList.SkuPath skuPath = cartManager.getSkuPath(i);

            if (pci.isSelected()) {
                String productId = pci.product.getId() + "";
                // Quantity is looked up in the cart by SKU path, not taken from the item.
                String quantity = cartManager.getSkuQuantity(skuPath) + "";
                String c_id = PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "");
                String enterpriseId = PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "");
                String skuId = skuPath.sku_id + "";

                //规格id
                UProductStandard standard = cartManager.getStandard(i);
                String standard_id = standard.id + "";

                orderList += productId + ";" + quantity + ";" + c_id + ";" + enterpriseId + ";" + skuId + ";"
                        + standard_id + ",";

                Log.d("rrcc", "UShopCartPr==" + orderList);
            }
        }
        // Cuts the trailing comma; deleteOrCheckout calls this only after finding a selected line,
        // so the string is non-empty here.
        postOrderList(orderList.substring(0, orderList.length() - 1), context);
    }

    // 解析购物车返回数据
    void handleCartResponse(Context context, String result) {
        ApiResponse res = new ApiResponse();
        res.parseJson(result);
        Log.i("rrcc", "shopcart-------" + result);
        // checkAndShowError runs first and can stop processing before the success flag is read.
        if (!res.checkAndShowError(context)) {
            return;
        } else {
            if (res.getSuccess() != 1) {
                //错误信息
                view.showErrorMessage(res.getErrorMsg());
            } else {
                String callInfo = res.getCallInfo();
                // An empty callInfo leaves the stored order and the loading state unchanged.
                if (!"".equals(callInfo)) {
                    Gson gson = new Gson();
                    UOrderDetails orderDetails = null;
                    try {
                        orderDetails = gson.fromJson(callInfo, UOrderDetails.class);
                    } catch (Exception e) {
                    }
                    // A body Gson can't map stores null, replacing any earlier order;
                    // OrderPresenter.showOrderDetails later reads this field.
                    UBean.mOrderDetailsData = orderDetails;
                    view.hideLoading();
                }
            }
        }
    }

    /**
     * User type, uid and customer id are URL items; the order list goes to buildPayloadUrl in
     * payloadItems and is also posted Base64-encoded as the payload field.
     */
    private void postOrderList(String orderList, Context context) {
        ArrayList<BasicNameValuePair> queryItems = new ArrayList<BasicNameValuePair>();
        ArrayList<BasicNameValuePair> payloadItems = new ArrayList<BasicNameValuePair>();
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());
        //基本参数部分
        queryItems.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        queryItems.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));
        queryItems.add(new BasicNameValuePair("customer_id", PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
        // 其他附加参数
        payloadItems.add(new BasicNameValuePair("orderList", orderList));
        String payload = builder.toQueryString(payloadItems);
        List<NameValuePair2> encodedPairs = new ArrayList<NameValuePair2>();
        try {
            encodedPairs.add(new NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = builder.buildPayloadUrl("E_Order", "", queryItems, payloadItems);
        Log.d("rrcc", "结算==" + url + "===" + payloadItems);
        OkHttpUtils.postAsync(url, new ShopCartCallback(this, context), encodedPairs);
    }

    // 更新数据
    private void refreshCart() {
        // Recomputes the shared cart amount; an empty cart only triggers onSkuSelected, otherwise
        // the three aligned lists and the total text are sent.
        UBean.updateShopCartAmount();
        if (cartManager.size() == 0) {
            view.onSkuSelected();
        } else {
            List<ProductCartItem> productCartItemList = new ArrayList<ProductCartItem>();
            List<UProductStandard> standardList = new ArrayList<UProductStandard>();
            List<UProductAttributeList.SkuPath> skuPathList = new ArrayList<UProductAttributeList.SkuPath>();

            for (int idx = 0; idx < cartManager.size(); ++idx) {
                productCartItemList.add(cartManager.getItem(idx));
                standardList.add(cartManager.getStandard(idx));
                skuPathList.add(cartManager.getSkuPath(idx));
            }

            view.updateSkuPaths(productCartItemList, standardList, skuPathList);
            String totalmoney = cartManager.getTotalText() + "";
            view.showSkuError(totalmoney);
        }
    }

    /**
     * Marks every line selected before building the lists, and updateSelectAllState then re-sends
     * the total and calls setSkuEnabled(true) since all lines are now selected.
     */
    public void selectAll() {
        if (cartManager.size() == 0) {
            view.onSkuSelected();
        } else {
            List<ProductCartItem> productCartItemList = new ArrayList<ProductCartItem>();
            List<UProductStandard> standardList = new ArrayList<UProductStandard>();
            List<UProductAttributeList.SkuPath> skuPathList = new ArrayList<UProductAttributeList.SkuPath>();

            for (int idx = 0; idx < cartManager.size(); ++idx) {
                ProductCartItem item = cartManager.getItem(idx);
                item.setSelected(true);
                productCartItemList.add(item);
                standardList.add(cartManager.getStandard(idx));
                skuPathList.add(cartManager.getSkuPath(idx));
            }
            view.showSkuPaths(productCartItemList, standardList, skuPathList);
            String totalmoney = cartManager.getTotalText() + "";
            view.showSkuError(totalmoney);
            updateSelectAllState();
        }
    }

    public void addItem(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath) {
        cartManager.addItem(product, standard, skuPath);
        refreshCart();
    }

    public void addItemWithQuantity(UProduct.Product product, UProductStandard standard,
                                    UProductAttributeList.SkuPath skuPath, int quantity) {
        cartManager.setQuantity(product, standard, skuPath, quantity);
        refreshCart();
    }

    public void selectSku(UProductAttributeList.SkuPath skuPath) {
        // Lowers the cart count for this SKU path via decrementItem, then refreshes the view.
        cartManager.decrementItem(skuPath);
        refreshCart();
    }

    /**
     * Sets every line's selected flag to the given value and sends only the item list; totals are
     * not recomputed here.
     */
    public void setAllChecked(boolean checked) {
        if (cartManager.size() == 0) {
            view.onSkuSelected();
        } else {
            List<ProductCartItem> productCartItemList = new ArrayList<ProductCartItem>();

            for (int idx = 0; idx < cartManager.size(); ++idx) {
                ProductCartItem item = cartManager.getItem(idx);
                item.setSelected(checked);
                productCartItemList.add(item);
            }
            view.showSkus(productCartItemList);
        }
    }

    // 删除或结算
    public void deleteOrCheckout(boolean delete, Context context) {
        // Both branches first scan for any selected line, stopping at the first hit; with none,
        // only an error message is shown.
        boolean selected = false;
        if (delete) {
            for (int idx = 0; idx < cartManager.size(); ++idx) {
                ProductCartItem item = cartManager.getItem(idx);
                if (item.isSelected()) {
                    selected = true;
                    break;
                }
            }

            if (selected) {
                // After removal the remaining lines are refreshed, then all marked selected, and
                // the total text is sent again.
                cartManager.removeSelected();
                refreshTotal();
                setAllChecked(true);
                String totalmoney = cartManager.getTotalText() + "";
                view.showSkuError(totalmoney);
            } else {
                view.showErrorMessage("您没有选中要删除的商品！！！");
            }
        } else {
            for (int idx = 0; idx < cartManager.size(); ++idx) {
                ProductCartItem item = cartManager.getItem(idx);
                if (item.isSelected()) {
                    selected = true;
                    break;
                }
            }

            if (selected) {
                submitCheckout(context);
            } else {
                view.showErrorMessage("至少选择一个商品结算！！！");
            }
        }

    }

    /**
     * updateShopCartAmount runs here and again inside refreshCart.
     */
    public void refreshTotal() {
        UBean.updateShopCartAmount();
        refreshCart();
    }

    public void removeSku(UProductAttributeList.SkuPath skuPath) {
        cartManager.removeItem(skuPath);
        refreshCart();
    }

    public void setEditMode(boolean edit) {
        if (edit) {
            view.showCart();
        } else {
            view.hideSkuDialog();
        }
    }

    /**
     * Sends the total text, then the first unselected line disables the select-all state and
     * stops; only a fully selected or empty cart ends enabled.
     */
    public void updateSelectAllState() {
        String totalmoney = cartManager.getTotalText() + "";
        view.showSkuError(totalmoney);

        for (int idx = 0; idx < cartManager.size(); ++idx) {
            if (!cartManager.getItem(idx).isSelected()) {
                view.setSkuEnabled(false);
                return;
            }
        }

        view.setSkuEnabled(true);
    }
}
