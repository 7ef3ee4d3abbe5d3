package com.garradex.adapter;

import android.content.Context;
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
 * Product cells of the home page grids: image, name, price and a cart button. At most maxCount
 * products are shown.
 */
public class ProductGridAdapter extends BaseAdapter {

	private Context context;
	private List<Product> products;
	private int maxCount = Integer.MAX_VALUE;
	ProductClickListener listener;

	public ProductGridAdapter(Context context, ProductClickListener listener) {
		this.context = context;
		this.listener = listener;
		products = new ArrayList<Product>();
	}

	/**
	 * Does not refresh the grid; setData does.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Keeps the caller's list itself, not a copy. It must not be null.
	 */
	public void setData(List<Product> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Math.min(maxCount, products.size());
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
					R.layout.fragment_uhomepage_product_item, null);
		}

		ImageView iv_product = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_product);
		TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name);
		TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);
		ImageView iv_addcart = (ImageView) ViewFinder.findViewCached(convertView,
				R.id.iv_addcart);

		tv_name.setText(product.getName());
		tv_price.setText("¥" + product.getChannel_price());
		ImageLoader.getInstance().displayImage(product.getIcon_url(), iv_product,
				ImageOptions.defaultImageOptions());

		// The cart button shows the selected image once the cart holds this product.
		if (ProductCart.getInstance().getQuantity(product) > 0) {
			iv_addcart.setImageResource(R.drawable.addcart_selector);
		} else {
			iv_addcart.setImageResource(R.drawable.addcart_normal);
		}

		// Rebound on every bind so a recycled cell reports the product it shows now.
		convertView.setOnClickListener(new GridProductClickListener(this, product));
		iv_addcart.setOnClickListener(new GridCartClickListener(this, product));
		return convertView;
	}
}
