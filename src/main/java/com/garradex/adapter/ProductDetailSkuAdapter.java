/*
 * Shows the SKUs of one product. Each row lists the attribute text, cost, sale price and stock
 * with labels, plus a warning whose visibility follows the price mode and an edit button. Clicking
 * edit hands the row's position to a listener, which passes that SKU to the attribute dialog of
 * the hosting product detail activity.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garradex.bean.BProductDetailBean;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ProductDetailSkuAdapter extends BaseAdapter {

	Context context;
	List<BProductDetailBean.sku> skuList;
	/**
	 * This value is read for every row: "0" hides the warning, "1" shows it, and any other value
	 * leaves the warning's visibility as the layout or the recycled row had it.
	 */
	String priceMode;
	public ProductDetailSkuAdapter(Context context, List<BProductDetailBean.sku> skuList,String priceMode) {
		this.context=context;
		this.skuList=skuList;
		this.priceMode=priceMode;
	}
	@Override
	public int getCount() {
		return skuList.size();
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null){
			view=View.inflate(context, R.layout.include_product_detail_item,null);
		}
		
		TextView productType=ViewFinder.findViewCached(view, R.id.product_type);
		TextView productCost=ViewFinder.findViewCached(view, R.id.procut_cost);
		TextView productPrice=ViewFinder.findViewCached(view, R.id.prodcut_price);
		TextView productStock=ViewFinder.findViewCached(view, R.id.prodcut_stock);
	    Button editBtn   = ViewFinder.findViewCached(view,R.id.btn_edit);
	    TextView productWarning = ViewFinder.findViewCached(view,R.id.prodcut_warning);
	    

	    
		// A null value leaves that text view as it was, whether that text came from the layout or
		// from a recycled row.
		if(skuList.get(position).getAttr()!=null){
		productType.setText(skuList.get(position).getAttr());
		}
		if(skuList.get(position).getBasic_price()!=null){
		productCost.setText("成本价："+skuList.get(position).getBasic_price());
		}
		if(skuList.get(position).getSellprice()!=null){
		productPrice.setText("销售价："+skuList.get(position).getSellprice());
		}
		if(skuList.get(position).getCollect_stock()!=null){
		productStock.setText("库存量："+skuList.get(position).getCollect_stock());
		}
		if(priceMode.equals("0")){
			productWarning.setVisibility(View.GONE);
		}else if(priceMode.equals("1")){
			productWarning.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind, so the button always targets the position the
		// row currently shows.
		editBtn.setOnClickListener(new SkuClickListener(this, position));
		return view;
	}
}
