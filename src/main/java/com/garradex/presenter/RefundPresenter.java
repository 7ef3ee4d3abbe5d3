/*
 * Drives a refund request for one order. It takes the order details from UBean, tracks the chosen
 * return quantities in the ShoppingCart singleton and keeps the view's total in step.
 * ImageLoadTask scales picked photos on a background thread using ImageUtil's shared static path
 * and bitmap caches, then signals this presenter's handler so the view redraws them.
 * validateAndSubmit checks the cart and total before submitRefund posts the form, and
 * RefundCallback passes the reply to handleReturnResult.
 */
package com.garradex.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.ServerConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.util.ApiResponse;
import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ShoppingCart;
import com.garradex.view.OrderDetailView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundPresenter {
    //订单明细
    private UOrderDetails orderDetails = null;
    //订单项
    private List<UOrderDetails.orderBody> orderBodies = null;


    OrderDetailView view;
    /**
     * Built with Handler's no-argument constructor during construction, so it delivers messages on
     * the thread that created this presenter, and that thread must have a looper.
     */
    Handler handler = new RefundImageHandler(this);


    /**
     * When UBean holds no order details, orderBodies starts as an empty list, so the binding and
     * removal methods still have a list to work on.
     */
    public RefundPresenter(OrderDetailView view){
        this.view = view;
        //从容器Bean中获取本次申请退单的订单明细
        orderDetails = UBean.mOrderDetailsData;
        //如果订单明细不为空，则取其订单项，否则使用空列表
        orderBodies = orderDetails !=null ? orderDetails.getOrderBody() : new ArrayList<UOrderDetails.orderBody>();
    }


    /**
     * RefundCallback calls this with the raw reply; a success flag of 1 shows the success state,
     * and any other value shows the server's error message.
     */
    void handleReturnResult(String result)
    {
        // The submitting dialog is hidden as soon as any reply arrives, whether it succeeded or failed.
        view.hideSubmitting();
        //解析json数据
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(result);
        if(apiResponse.getSuccess()==1){
            view.showRefundSuccess();
        }else{
            view.showSubmitFailed(apiResponse.getErrorMsg());
        }
    }


    //发起退货请求
    private void submitRefund(Context context){

        //创建Rest接口
        final List<NameValuePair> get = new ArrayList<>();
        // The identifiers go in the query string, while the order id, total, chosen SKUs, remark
        // and images form the POST fields.
        final List<NameValuePair> post = new ArrayList<>();
        final RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getAppKey());

        //GET参数
        get.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        get.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        get.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.UID, "")));

        //POST参数
        post.add(new BasicNameValuePair("orderId", orderDetails.getOrderHeader().getId()));
        post.add(new BasicNameValuePair("total",view.getRefundTotal()));
        post.add(new BasicNameValuePair("detail", ShoppingCart.getInstance().getSkuString()));
        post.add(new BasicNameValuePair("remark", view.getRemark()));

        //循环已选图片，将大图转换成base64编码并添加到表单参数中
        for(int i=0;i<ImageUtil.bitmapCache.size();i++){
            //将图片转换成base64编码
            String s = ShoppingCart.getInstance().encodeBitmapToBase64(ImageUtil.bitmapCache.get(i));
            // Images are numbered from 1 in cache order, so three cached bitmaps become img1, img2
            // and img3.
            post.add(new BasicNameValuePair("img" + (i + 1), s));
        }

        // All POST fields, images included, are joined into one query string that becomes the
        // single encoded payload.
        String tblString = builder.toQueryString(post);
        List<NameValuePair2> upload = new ArrayList<>();
        //将全部参数编码后作为POST表单的payload提交
        try {
            // The UTF-8 bytes are Base64-encoded with DEFAULT flags, which insert line breaks into
            // long output.
            upload.add(new NameValuePair2("payload",Base64.encodeToString(tblString.getBytes("UTF-8"),Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL names the C_Refund call and is built from the same get and post lists.
        String url = builder.buildPayloadUrl("C_Refund", "", get, post);
            Log.w("rrcc","提交申请=="+url+"==="+post);

        //发起请求
        OkHttpUtils.post(url, new RefundCallback(this),upload);
    }

    /**
     * Copies the cart total to the view as a string after each quantity change.
     */
    private void updateTotal(){
        view.updateRefundTotal(ShoppingCart.getInstance().getTotal()+"");
    }


    //刷新已选商品列表
    public void refreshBodies(){
        //清空购物车
        ShoppingCart.getInstance().clear();
        //重新渲染订单项
        view.bindOrderBodies(orderBodies);
    }

    //从已选列表中删除一个商品
    public void removeBody(int bodyId){

        // Only the first body with a matching id is removed, and the break ends the for-each loop
        // right after the removal, since continuing it could throw
        // ConcurrentModificationException.
        for (UOrderDetails.orderBody body: orderBodies){
            if(body.getId()==bodyId){
                orderBodies.remove(body);
                ShoppingCart.getInstance().removeItem(body);
                break;
            }
        }
        // The list is rebound and the total refreshed even when no id matched.
        view.bindOrderBodies(orderBodies);
        updateTotal();
    }

    //提交申请之前,对退货信息上作有效性校验
    public void validateAndSubmit(Context context){

        //如果退货产品列表为空，则提示并返回
        if ("".equals(ShoppingCart.getInstance().getSkuString())) {
            // The check uses the cart's SKU string, the same value later sent as the detail field.
            view.showTip("请选择退货商品！");
            return;
        }

        //如果退款总额小于等于0，则提示并返回
        if (Double.valueOf(view.getRefundTotal()) <= 0) {
            // Each rejected total clears the total field before the tip is shown.
            view.setRefundTotal("");
            view.showTip("退款总额大于零！");
            return;
        }

        //如果退款总额大于商品总额，则提示并返回
        if (Double.valueOf(view.getRefundTotal()) > Double.valueOf(orderDetails.getOrderHeader().getNeed_pay_price())) {
            // The limit is the order's need_pay_price; for example, a total of 120 against 100 is
            // rejected, while exactly 100 passes.
            view.setRefundTotal("");
            view.showTip("退款总额不能大于商品总额！");
            return;
        }

        // The submitting dialog is shown before sending; handleReturnResult hides it when the reply
        // comes.
        view.showSubmitting();
        //发起退款申请
        submitRefund(context);
    }

    //增加指定商品退货数量
    public void returnBody(UOrderDetails.orderBody ubody){

        // No more is added once the cart quantity equals the bought amount; for example, with
        // amount 3 and 3 already in the cart a tip appears, while 2 becomes 3.
        if(ShoppingCart.getInstance().getQuantity(ubody)==Integer.valueOf(ubody.getAmount()).intValue()){
            view.showTip("退货数量不能大于购买数量");
        }
        else{
            ShoppingCart.getInstance().addItem(ubody);
            view.notifyBodiesChanged();
            updateTotal();
        }
    }

    //直接设置指定商品的退货数量
    public void returnPartialBody(UOrderDetails.orderBody currentBody, int quantity){

        //退货数量超过购买数量时提示，否则直接设置退货数量
        if(quantity>Integer.valueOf(currentBody.getAmount())){
            // Only the upper limit is checked here; for an amount of 3, a request for 4 is refused
            // and any smaller value is set as given.
            view.showTip("退货数量不能大于购买数量");
        }else{
            ShoppingCart.getInstance().setQuantity(currentBody,quantity);
            view.notifyBodiesChanged();
            updateTotal();
        }
    }

    //显示订单头信息
    public void showOrderHeader() {
        // Without order details the header is left unbound.
        if(orderDetails!=null)
        view.bindOrderHeader(orderDetails.getOrderHeader());
    }

    //根据图片项当前的位置，来判断点击了加号还是选中图片
    public void onImageClicked(int currentIndex){

        //点击位置等于已选图片个数时
        if(ImageUtil.bitmapCache.size()==currentIndex){
            // The tile after the last picked image is the add tile: with two images, index 2 opens
            // the picker and index 0 or 1 opens that photo.
            view.showPhotoPicker();
        }else{
            //否则显示订单状态
                view.openPhoto(currentIndex);
        }
    }

    //减少指定商品的退货数量
    public void deleteBody(UOrderDetails.orderBody body) {
        // Lowers the cart quantity by one and refreshes the list and total, mirroring returnBody
        // for increases.
        ShoppingCart.getInstance().decrementItem(body);
        view.notifyBodiesChanged();
        updateTotal();
    }

    //清除所有已选图片
    public void resetSelection() {
        // With both caches emptied and sampleSize at 0, the reload finishes at once and only posts
        // message 1, so the view redraws with no images.
        ImageUtil.bitmapCache.clear();
        ImageUtil.pathCache.clear();
        ImageUtil.sampleSize=0;
        FileUtil.deleteDir();
        reloadImages();
    }

    //重新加载所有已选图片
    public void reloadImages() {
        loadImages();
    }

    //发起图片加载请求
    public void loadImages(){
        // Each call starts a new thread; ImageLoadTask scales the paths from sampleSize to the end
        // of pathCache and posts message 1 after each image and once more at the end.
        new Thread(new ImageLoadTask(this)).start();
    }

}
