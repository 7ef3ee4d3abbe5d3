/*
 * Fills a ranked list of best-selling products. Each row shows its 1-based rank, the product name,
 * the packing, a yen total, the sell unit and an icon. A row is inflated only when none is
 * recycled, and its views are fetched through ViewFinder. Icons load through the shared Universal
 * Image Loader instance with the app's default options.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.EProductSaleCount;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ProductSaleRankingAdapter extends BaseAdapter{
	private Context context;
	private List<EProductSaleCount.product_sale_ranking> rankings;

	public ProductSaleRankingAdapter(Context context,List<EProductSaleCount.product_sale_ranking> rankings){
		this.context=context;
		this.rankings=rankings;
	}
	@Override
	public int getCount(){
		return rankings.size();
	}

	@Override
	public Object getItem(int position){
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View view = convertView;
		if (view == null){
			view = View.inflate(context,
					R.layout.activity_eproduct_count_sort_item, null);
		}
		TextView sortIndex = ViewFinder.findView(view, R.id.sort_index);
		ImageView imageOne = ViewFinder.findView(view, R.id.image);
		TextView nameText = ViewFinder.findView(view, R.id.name_text);
		TextView massPacking = ViewFinder.findView(view, R.id.mass_packing);
		TextView totalPrice = ViewFinder.findView(view, R.id.total_price);
		TextView sellUnit = ViewFinder.findView(view, R.id.sell_unit);

		sortIndex.setText(String.valueOf(position + 1));

		if (rankings != null){
			nameText.setText(rankings.get(position).getProduct_name());
			massPacking.setText(rankings.get(position).getMass_packing());
			// The price gets a yen sign and the unit gets a leading slash, so the two read
			// together as price per unit.
			totalPrice.setText("¥"+rankings.get(position).getTotal_price());
			sellUnit.setText("/ "+rankings.get(position).getSell_unit_string());
			// The loader is called on every bind, so a reused row's image view is pointed at this
			// row's icon URL.
			ImageLoader.getInstance().displayImage(rankings.get(position).getIcon_url(),
					imageOne,
					ImageOptions.defaultImageOptions());
		}

		return view;
	}

}
