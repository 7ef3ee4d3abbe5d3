/*
 * Shows one refund's details. The screen has header text fields, a horizontal workflow list, a
 * horizontal image strip with an empty-text placeholder, and a non-scrolling list of line items
 * inside a scroll view. onCreate wires all views, then asks RefundOrderDetailPresenter to load the
 * refund named by the "RefundId" intent extra. The presenter responds through the RefundDetailView
 * callbacks, which fill or hide each section. showError takes its argument as an image address and
 * displays that image in a dialog.
 */
package com.garradex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.adapter.RefundDetailAdapter;
import com.garradex.adapter.WorkFlowAdapter;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.URefundDetail;
import com.garradex.presenter.RefundOrderDetailPresenter;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.garradex.view.RefundDetailView;
import com.garradex.widget.HorizontalListView;
import com.garradex.widget.NotScrollableListView;
import com.garradex.widget.ScrollViewExtend;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UOrderRefundDetailsActivity extends BaseActivity implements RefundDetailView {

    Context context;
    /**
     * Allocated as an empty list in initImageList. The image strip itself gets its data through
     * imageAdapter.setImages.
     */
    List<String> imageUrls;
    private RefundImageAdapter imageAdapter;
    private TextView codeText;
    private TextView applyText;
    private TextView totalText;
    private TextView refundMsgText;
    private TextView remarkText;
    private TextView emptyImageText;
    private HorizontalListView typeList;
    private WorkFlowAdapter typeAdapter;
    private HorizontalListView imageList;
    private NotScrollableListView detailList;
    private RefundDetailAdapter detailAdapter;
    private ScrollViewExtend scrollView;
    RefundOrderDetailPresenter presenter;

    /**
     * The back and feedback buttons get listeners holding this activity. scrollView is kept so
     * showDetailItems can scroll back to the top.
     */
    private void initViews(View view){
        codeText=(TextView)ViewFinder.findView(view,R.id.tv_code);
        applyText=(TextView)ViewFinder.findView(view,R.id.tv_apply);
        totalText=(TextView)ViewFinder.findView(view,R.id.tv_total);
        refundMsgText=(TextView)ViewFinder.findView(view,R.id.tv_refund_msg);
        remarkText=(TextView)ViewFinder.findView(view,R.id.tv_remark);
        ViewFinder.findView(view, R.id.btn_back).setOnClickListener(new RefundDetailsBackListener(this));
        ViewFinder.findView(view,R.id.btn_feedback).setOnClickListener(new RefundDetailsFeedbackListener(this));
        scrollView=(ScrollViewExtend)ViewFinder.findView(view,R.id.scrollview);
    }

    private void initTypeList(View view){
        typeList=(HorizontalListView) ViewFinder.findView(view,R.id.hlv_type);
        typeAdapter=new WorkFlowAdapter(context);
        typeList.setAdapter(typeAdapter);
    }

    /**
     * The image adapter is given the activity rather than the context field. Taps on an image go
     * to RefundImageItemClickListener.
     */
    private void initImageList(View view){
        emptyImageText=(TextView)ViewFinder.findView(view,R.id.tv_imgList_null);
        imageList=(HorizontalListView)ViewFinder.findView(view,R.id.hlv_imglist);
        imageUrls=new ArrayList<String>();
        imageAdapter=new RefundImageAdapter(this);
        imageList.setAdapter(imageAdapter);
        imageList.setOnItemClickListener(new RefundImageItemClickListener(this));
    }

    private void initDetailList(View view){
        detailList=(NotScrollableListView) ViewFinder.findView(view, R.id.lv_bodylist);
        detailAdapter=new RefundDetailAdapter(context);
        detailList.setAdapter(detailAdapter);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRefundDetails(URefundDetail.RefundDetails refund) {
        codeText.setText("退单号："+refund.order_code);
        applyText.setText("¥"+refund.refund_price);
        totalText.setText("¥"+refund.apply_price);
        refundMsgText.setText("".equals(refund.refund_remark)?"无": refund.refund_remark);
        remarkText.setText("".equals(refund.remark)?"无": refund.remark);
    }

    @Override
    public void showWorkFlowList(List<UOrderDetails.WorkFlowList> typeLis) {
        typeList.setVisibility(View.VISIBLE);
        typeAdapter.setWorkFlows(typeLis);
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showDetailItems(List<URefundDetail.Detail> pros) {
        detailAdapter.setDetails(pros);
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showErrorMessage(String message){
        super.showToast(message);
    }

    @Override
    public void showImages(List<String> images) {
        emptyImageText.setVisibility(View.GONE);
        imageList.setVisibility(View.VISIBLE);
        imageAdapter.setImages(images);
    }

    @Override
    public void showError(String msg) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_entry, null);
        AlertDialog dialog=new AlertDialog.Builder(context).create();
        ImageView imageView=(ImageView)dialogView.findViewById(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(msg, imageView, ImageOptions.defaultImageOptions());
        dialog.setView(dialogView);
        dialog.show();
        dialogView.setOnClickListener(new RefundDialogCancelListener(this,dialog));
    }

    @Override
    public void onCompleted() {
        typeList.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        emptyImageText.setVisibility(View.VISIBLE);
        imageList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=View.inflate(this, R.layout.activity_uorderrefunddetails, null);
        setContentView(view);
        context=this;
        presenter=new RefundOrderDetailPresenter(this);
        initViews(view);
        initTypeList(view);
        initImageList(view);
        initDetailList(view);
        Intent intent=getIntent();
        presenter.loadRefundDetail(intent.getStringExtra("RefundId"), context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
