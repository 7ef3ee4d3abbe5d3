/*
 * Fills a ranked list of companies by order value. Each row shows its 1-based rank, the company,
 * the total price, the order count and a round progress bar set from the proportion. A row is
 * inflated only when no recycled view is given, and its child views are fetched through
 * ViewFinder.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.EOrderCount;
import com.garradex.util.ViewFinder;
import com.garradex.widget.RoundProgressBar;

import java.text.DecimalFormat;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class OrderRankingAdapter extends BaseAdapter{
	private Context context;
	private List<EOrderCount.order_ranking> rankings;
    private RoundProgressBar progressBar;
    
	public OrderRankingAdapter(Context context,List<EOrderCount.order_ranking> rankings){
		this.context=context;
		this.rankings=rankings;
		
	}
	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null){
			view=View.inflate(context,
					R.layout.activity_ecustomer_count_sort_item,null);
		}
		TextView sortIndex=ViewFinder.findView(view, R.id.sort_index);
		TextView company=ViewFinder.findView(view, R.id.tv_company);
		TextView orderTotalPrice=ViewFinder.findView(view, R.id.tv_total_price);
		TextView orderNum=ViewFinder.findView(view, R.id.tv_order_num);
		progressBar=(RoundProgressBar) view.findViewById(R.id.update_progress2);
		// The rank is position plus one, so the first row shows 1.
		sortIndex.setText(String.valueOf(position+1));
		company.setText(rankings.get(position).getCompany());
		orderTotalPrice.setText(rankings.get(position).getTotal_price());
		orderNum.setText("/"+rankings.get(position).getOrder_num()+"笔");
		
		// The proportion is a fraction that is scaled to a percentage and formatted with at most
		// two decimals, then parsed as the progress value. For example, "0.45" becomes 45.0, which
		// formats as "45" and gives progress 45.
		Float ff=Float.valueOf(rankings.get(position).getProportion());
		Float f=ff*100;
        DecimalFormat df = new DecimalFormat("#0.##");
        String str=df.format(f);
        int i=Integer.valueOf(str);
		progressBar.setProgress(i);
		return view;
	}

}
