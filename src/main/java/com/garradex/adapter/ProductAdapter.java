/*
 * Binds one product per row, filling name, packing, price, sales text, old price, badge and image,
 * and every value is set again on each bind. The cart button's image comes from the ProductCart
 * singleton, read at bind time. A new ProductRowClickListener and a new ProductAddClickListener,
 * each holding this adapter and the row's product, take the taps. Whichever constructor was used
 * decides which of callback or listener is set.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UProduct.Product;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Product rows of the market and of the search results, with an add-to-cart button, a
 * struck-through old price and an activity badge. The market passes a ProductActionCallback and
 * the search a ProductActionListener; both get the product id.
 */
public class ProductAdapter extends BaseAdapter {

	private Context context;
	private List<Product> products;
	/**
	 * Set only by the callback constructor and null when the listener constructor is used.
	 */
	ProductActionCallback callback;
	/**
	 * Set only by the listener constructor and null when the callback constructor is used.
	 */
	ProductActionListener listener;

	public ProductAdapter(Context context, ProductActionCallback callback) {
		this.context = context;
		this.callback = callback;
		products = new ArrayList<Product>();
	}

	public ProductAdapter(Context context, ProductActionListener listener) {
		this.context = context;
		this.listener = listener;
		products = new ArrayList<Product>();
	}

	/**
	 * Keeps the caller's list itself. It must not be null, since getCount reads its size.
	 */
	public void setData(List<Product> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	public void setProducts(List<Product> products) {
		setData(products);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Product product = products.get(position);

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_uproductlist_item, null);
		}

		ImageView iv_product = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_product);
		TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name);
		TextView tv_sku_attr = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_sku_attr);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_price);
		TextView tv_old_price = (TextView) ViewFinder.findViewCached(convertView,
				R.id.tv_old_price);
		TextView sales_valume = (TextView) ViewFinder.findViewCached(convertView,
				R.id.sales_valume);
		// setFlags replaces every paint flag with these two, and it runs on each bind even when
		// the old price is hidden.
		tv_old_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		ImageView iv_sales = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_sales);

		tv_name.setText(product.getName());
		// Joining with "" turns the value into a String whatever its type, so setText shows it as
		// text.
		tv_sku_attr.setText(product.getMass_packing() + "");
		// For example, a channel price of 12.5 shows as "¥12.5".
		tv_price.setText("¥" + product.getChannel_price());

		// Both branches are needed because recycled rows keep their old state.
		if (product.getSales_valume_string() != null && !"".equals(product.sales_valume_string)) {
			sales_valume.setText(product.getSales_valume_string());
			sales_valume.setVisibility(View.VISIBLE);
		} else {
			sales_valume.setVisibility(View.GONE);
		}

		// For example, an origin price of "20" shows as a struck-through "¥20", while null or ""
		// hides the view.
		if (product.origin_channel_price != null && !"".equals(product.origin_channel_price)) {
			tv_old_price.setVisibility(View.VISIBLE);
			tv_old_price.setText("¥" + product.origin_channel_price);
		} else {
			tv_old_price.setVisibility(View.GONE);
		}

		// The badge shows when the activity list has any entry. getActivity_info must not return
		// null, because size is called on it.
		if (product.getActivity_info().size() == 0) {
			iv_sales.setVisibility(View.GONE);
		} else {
			iv_sales.setVisibility(View.VISIBLE);
		}

		// Rebound on every bind so a recycled row reports the product it shows now.
		ViewFinder.findViewCached(convertView, R.id.ll_parent).setOnClickListener(
				new ProductRowClickListener(this, product));

		ImageView addBtn = (ImageView) ViewFinder.findViewCached(convertView, R.id.add_btn);
		// Rebound each time, like the row listener, so the button adds the product this row shows
		// now.
		addBtn.setOnClickListener(new ProductAddClickListener(this, product));
		// The add button shows the selected image once the cart holds this product.
		if (ProductCart.getInstance().getQuantity(product) > 0) {
			// The cart is read only at bind time, so after a cart change the button updates only
			// when the row is bound again, for example after notifyDataSetChanged.
			addBtn.setImageResource(R.drawable.addcart_selector);
		} else {
			addBtn.setImageResource(R.drawable.addcart_normal);
		}

		ImageLoader.getInstance().displayImage(product.getIcon_url(), iv_product,
				ImageOptions.defaultImageOptions());

		return convertView;
	}
}
