/*
 * List adapter for order line items (orderBody). Each row shows the image, name, spec, price,
 * ordered amount and ShoppingCart quantity, plus a fixed-width right-hand panel labelled for
 * deletion. Every getView call binds fresh click listeners that capture this adapter and the row's
 * body. Those listeners read the adapter's listener field at click time, so setListener works
 * whether it is called before or after rows are drawn. setOrderBodies swaps the list and triggers
 * a redraw.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.util.ImageOptions;
import com.garradex.util.ShoppingCart;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class OrderBodyAdapter extends BaseAdapter {

	private Context context = null;
	private List<orderBody> orderBodies;
	/**
	 * Pixel width of every row's right-hand panel, fixed at construction.
	 */
	private int columnWidth = 0;
	/**
	 * Package-visible so the OrderBody*Listener classes can read it. It stays null until
	 * setListener is called, and while it is null their clicks do nothing.
	 */
	OrderBodyActionListener listener = null;

	public OrderBodyAdapter(Context context, int columnWidth) {
		this.context = context;
		this.columnWidth = columnWidth;
		// Starts empty, so getCount returns 0 before any data is set.
		this.orderBodies = new ArrayList<UOrderDetails.orderBody>();
	}

	public void setListener(OrderBodyActionListener listener) {
		this.listener = listener;
	}

	public void setOrderBodies(List<orderBody> orderBodies) {
		this.orderBodies = orderBodies;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orderBodies.size();
	}

	@Override
	public Object getItem(int position) {
		return orderBodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final orderBody body = orderBodies.get(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_urefund_body_item, null);
		}

		RelativeLayout item_left = (RelativeLayout) ViewFinder.findViewCached(convertView,
				R.id.item_left);
		RelativeLayout item_right = (RelativeLayout) ViewFinder.findViewCached(convertView,
				R.id.item_right);

		ImageView iv_body = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_body); // 商品图片
		TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name); // 商品名称
		TextView tv_spec = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_spec); // 商品规格
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price); // 商品价格
		TextView tv_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_amount); // 商品数量
		ImageView iv_jian = (ImageView) ViewFinder.findViewCached(convertView, R.id.btn_jian); // 减号
		ImageView iv_jia = (ImageView) ViewFinder.findViewCached(convertView, R.id.btn_jia); // 加号
		TextView et_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.et_amount); // 商品数量
		TextView item_right_txt = (TextView) ViewFinder.findViewCached(convertView, R.id.item_right_txt); // 删除

		// The left part fills the row while the right part takes columnWidth. For example, a
		// columnWidth of 200 gives a 200-pixel delete panel.
		item_left.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		item_right.setLayoutParams(new LayoutParams(columnWidth, LayoutParams.MATCH_PARENT));

		ImageLoader.getInstance().displayImage(body.getImg(), iv_body, ImageOptions.defaultImageOptions());
		tv_name.setText(body.getProduct_name());
		// The spec line joins the SKU attribute and the packing with a semicolon and a space.
		tv_spec.setText(body.getProduct_sku_attr() + "; " + body.getMass_packing());
		tv_price.setText("¥" + body.getPrice());
		tv_amount.setText("购买数量：" + body.getAmount());
		// This view shows the cart's quantity for the body, not the ordered amount. Appending an
		// empty string makes setText receive text rather than an int, which it would treat as a
		// resource id.
		et_amount.setText(ShoppingCart.getInstance().getQuantity(body) + "");
		item_right_txt.setText("删除");
		// All four listeners are replaced on every bind, so a recycled row never reports the body
		// it showed earlier.
		item_right.setOnClickListener(new OrderBodyClickListener(this, body));
		iv_jian.setOnClickListener(new OrderBodyDecreaseListener(this, body));
		iv_jia.setOnClickListener(new OrderBodyIncreaseListener(this, body));
		et_amount.setOnClickListener(new OrderBodyAmountListener(this, body,
				et_amount));

		return convertView;
	}

}
