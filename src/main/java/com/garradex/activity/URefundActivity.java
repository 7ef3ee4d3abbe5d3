/*
 * Lets the user request a return for order items. A swipe list shows the order bodies, an image
 * grid shows attached photos, and edit fields hold the refund total and reason. RefundPresenter
 * fills the page through the OrderDetailView callbacks, and getRefundTotal and getRemark expose
 * what was entered. A camera photo's path is remembered in imagePath and added to the shared
 * ImageUtil.pathCache in onActivityResult. onResume then asks the presenter to reload images, so
 * the grid picks up the new entry.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.ImageGridAdapter;
import com.garradex.adapter.OrderBodyAdapter;
import com.garradex.bean.UOrderDetails;
import com.garradex.presenter.RefundPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ImageUtil;
import com.garradex.util.PhotoPickerDialog;
import com.garradex.util.ViewFinder;
import com.garradex.view.OrderDetailView;
import com.garradex.widget.MyGridView;
import com.garradex.widget.SwipeListView;

import java.io.File;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**********
 * 订单退货页
 **********/
public class URefundActivity extends BaseActivity implements OnClickListener,
		OrderDetailView {
	Context context;
	RefundPresenter presenter;

	// 退货商品选择框体
	private SwipeListView swipeListView;
	private OrderBodyAdapter refundProductAdapter;

	private TextView totalText;
	private EditText totalEdit;
	
	// 图片区域 GridView
	private MyGridView imageGrid;
	private ImageGridAdapter imageAdapter;

	// 原因编辑框
	private EditText remarkEdit;

	// 照片选择
	private String imagePath = ""; // 你照相后产生的图片所在的物理路径
	// 照片上传 图片选择
	private PhotoPickerDialog photoDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.activity_urefund, null);
		setContentView(rootView);

		context = this;
		// Created before the views are bound, but its first calls come only after all three init
		// steps, since they write into those views.
		presenter = new RefundPresenter(this);	
		bindButtons(rootView);
		initSwipeList(rootView);
		initImageGrid(rootView);
		
		// 刷新页面数据
		presenter.refreshBodies();
		//刷新退货合计
		presenter.showOrderHeader();
		//重置选择框隐藏
		presenter.resetSelection();
	}

	
	@Override
	protected void onResume(){
		super.onResume();
		// Images are reloaded each time the page comes to the front, such as after the camera,
		// whose photo onActivityResult adds just before, or PhotoActivity.
		presenter.reloadImages();
	}

	// 绑定控件
	private void bindButtons(View view) {
		// back 按钮
		ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
		ViewFinder.findView(view, R.id.btn_refund).setOnClickListener(this);
		
		totalText = (TextView) ViewFinder.findView(view, R.id.tv_total);
		totalEdit = (EditText) ViewFinder.findView(view, R.id.et_total);

		remarkEdit = (EditText) ViewFinder.findView(view, R.id.et_remark);
	}

	// 退货商品ListView
	private void initSwipeList(View view){
		swipeListView = (SwipeListView) ViewFinder.findView(view,
				R.id.lv_swipe);
		// The swipe width is set first and then read back for the adapter, so both use the same
		// 200.
		swipeListView.setRightViewWidth(200);
		refundProductAdapter = new OrderBodyAdapter(context,swipeListView.getRightViewWidth());
		swipeListView.setAdapter(refundProductAdapter);
		refundProductAdapter.setListener(new RefundAdapterListener(this));
	}

	/****************
	 * 图片上传GridView
	 ****************/
	private void initImageGrid(View v) {
		imageGrid = (MyGridView) ViewFinder.findView(v, R.id.gv_image);
		imageAdapter = new ImageGridAdapter(context);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new RefundItemSelectListener(this));
	}
	
	// 订单头信息显示
	@Override
	public void bindOrderHeader(UOrderDetails.OrderHeader header) {
		// The header refund price gets a ¥ prefix, so 30 shows as ¥30.
		totalText.setText("¥" + header.getRefund_price());
	}

	// 订单体信息显示
	@Override
	public void bindOrderBodies(List<UOrderDetails.orderBody> orderBodies) {
		refundProductAdapter.setOrderBodies(orderBodies);
	}

	// 获得退货合计值
	@Override
	public String getRefundTotal() {
		String val = totalEdit.getText().toString().trim();
		// Empty input or a lone decimal point becomes "0"; anything else, such as "12." or "abc",
		// is returned as typed after trimming.
		val = "".equals(val) || ".".equals(val) ? "0" : val;
		return val;
	}

	// 获得退货原因
	@Override
	public String getRemark() {
		return remarkEdit.getText().toString().trim();
	}

	// 刷新总金额（退货合计）
	@Override
	public void updateRefundTotal(String text) {
		// Same effect as setRefundTotal; both overwrite the edit box.
		totalEdit.setText(text);
	}

	// 刷新界面 set 总金额（退货合计）
	@Override
	public void setRefundTotal(String content) {
		totalEdit.setText(content);
	}

	@Override
	public void showSubmitting() {
		showLoading("提交退货申请中...");
	}

	@Override
	public void hideSubmitting() {
		dismissLoading();
	}

	// 刷新容器
	@Override
	public void showImages(List<Bitmap> bitmaps) {
		imageAdapter.setBitmaps(bitmaps);
	}

	// 刷新提示框
	@Override
	public void showSubmitFailed(String message) {
		// Loading is dismissed before the failure alert appears.
		hideSubmitting();
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new RefundIdleClickListener(this)).show();
	}

	// 提示框
	@Override
	public void showTip(String message) {
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new RefundNoopClickListener(this)).show();
	}

	@Override
	public void openPhoto(int id) {
		// Passes the tapped image id in the "ID" extra.
		Intent intent = new Intent(URefundActivity.this, PhotoActivity.class);
		intent.putExtra("ID", id);
		startActivity(intent);
	}

	@Override
	public void notifyBodiesChanged() {
		refundProductAdapter.notifyDataSetChanged();
	}

	// 照片选择框
	@Override
	public void showPhotoPicker() {
		// The picker dialog is built once and reused; its callback is set again on each show.
		if (photoDialog == null) {
			photoDialog = new PhotoPickerDialog(context);
			photoDialog.build();
			photoDialog.setCancelable(true);
			photoDialog.setCanceledOnTouchOutside(true);
		}
		photoDialog.show();
		photoDialog.setCallback(new RefundPicPickerCallback(this));
	}

	/**
	 * 照相获取图片
	 */
	public void openCamera() {
		// Photos are only taken when external storage is mounted; otherwise a toast reports that
		// there is no card.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File filea = new File(Environment.getExternalStorageDirectory()
					+ "/myimage/");
			if (!filea.exists()) {
				filea.mkdirs();
			}

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Each photo gets a new file under myimage named by the current time in milliseconds.
			// Its path is stored in imagePath before the camera starts, so onActivityResult can
			// add it.
			File file = new File(filea, String.valueOf(System
					.currentTimeMillis())
					+ ".jpg");
			imagePath = file.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			// Request code 0 is the one onActivityResult checks.
			startActivityForResult(intent, 0);
		} else {
			Toast.makeText(context, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Both buttons go through ClickThrottle; submit passes its own id and 3000L.
			if (!ClickThrottle.isFastClick()) {
				finish();
			}
			break;
		case R.id.btn_refund:
			if (!ClickThrottle.isThrottled(R.id.btn_refund, 3000L)) {
				presenter.validateAndSubmit(context);
			}
			break;
		}
	}

	// 退货成功提示
	@Override
	public void showRefundSuccess() {
		new AlertDialogBuilder(context).builder().setTitle("提示").setMessage("退货申请提交成功")
				.setPositiveButton("确定", new RefundBackListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			// This check keeps the cache at five paths at most: a sixth successful photo is not
			// added, and a cancelled capture adds nothing.
			if (ImageUtil.pathCache.size() < 5 && resultCode == RESULT_OK) {
				ImageUtil.pathCache.add(imagePath);
			}
		}
	}

	// 后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page and consumes the key; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
