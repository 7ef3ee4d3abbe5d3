/*
 * List adapter for products, showing name, packing, price, an optional struck-through old price,
 * optional sales text, a promotion badge and an add button. Row taps go through
 * ProductItemClickListener and add-button taps through AddToCartClickListener, both reaching the
 * ProductActionListener2 given at construction. The add button's drawable reflects whether
 * ProductCart already holds the product. Images load through ImageLoader, and
 * ProductImageLoadListener tags the ImageView with the URL after a successful load so later binds
 * for the same URL skip loading.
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

public class ProductAdapter2 extends BaseAdapter {

	private Context context;
	private List<Product> products;
	/**
	 * Package-visible so the click listener classes can read it directly at tap time.
	 */
	ProductActionListener2 listener;

	public ProductAdapter2(Context context, ProductActionListener2 listener) {
		this.context = context;
		this.listener = listener;
		products = new ArrayList<Product>();
	}

	public void setProducts(List<Product> products) {
		this.products = products;
		notifyDataSetChanged();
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
		// setFlags replaces the whole flag set, so anti-aliasing is passed together with
		// strike-through. The flags are set on every bind because recycled rows reuse this view.
		tv_old_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		ImageView iv_sales = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_sales);

		tv_name.setText(product.getName());
		tv_sku_attr.setText(product.getMass_packing() + "");
		tv_price.setText("¥" + product.getChannel_price());
                  
                  // The sales text appears only when it is non-null and non-empty. Otherwise the
                  // view is GONE and takes no space.
                  if(product.getSales_valume_string() != null&&!"".equals(product.sales_valume_string)){
                	  sales_valume.setText(product.getSales_valume_string());
                	  sales_valume.setVisibility(View.VISIBLE);
                  }else{
                	  sales_valume.setVisibility(View.GONE);
                  }
                  
                  // The old price follows the same rule and is shown with the yuan sign in front.
                  if(product.origin_channel_price!=null&&!"".equals(product.origin_channel_price)){
                	  tv_old_price.setVisibility(View.VISIBLE);
                	  tv_old_price.setText("¥"+product.origin_channel_price);
                  }else{
                	  tv_old_price.setVisibility(View.GONE);
                  }
                  
		// The badge shows when activity_info has at least one entry.
		if (product.getActivity_info().size() == 0) {
			iv_sales.setVisibility(View.GONE);
		} else {
			iv_sales.setVisibility(View.VISIBLE);
		}

		ViewFinder.findViewCached(convertView, R.id.ll_parent).setOnClickListener(
				new ProductItemClickListener(this, product));

		ImageView addBtn = (ImageView) ViewFinder.findViewCached(convertView, R.id.add_btn);
		addBtn.setOnClickListener(new AddToCartClickListener(this, product));
		// A ProductCart quantity above zero selects the alternate drawable, so a product already
		// in the cart shows a different add button.
		if (ProductCart.getInstance().getQuantity(product) > 0) {
			addBtn.setImageResource(R.drawable.addcart_selector);
		} else {
			addBtn.setImageResource(R.drawable.addcart_normal);
		}

		// Loading is skipped when the tag already equals this URL. The tag is written only after a
		// completed load, so a failed or pending load is tried again on the next bind. For
		// example, a recycled row showing another product carries a different tag and reloads.
		String tag = (String) iv_product.getTag();
		if (tag == null || !tag.equals(product.getIcon_url())) {
			ImageLoader.getInstance().displayImage(product.getIcon_url(), iv_product,
					ImageOptions.defaultImageOptions(),
					new ProductImageLoadListener(this, iv_product, product));
		}

		return convertView;
	}
}
