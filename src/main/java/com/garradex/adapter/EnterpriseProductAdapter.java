/*
 * Lists per-product sales figures in one of two row styles of the same layout. With the
 * two-argument constructor, total stays null and each row shows the shop name, the money total and
 * the quantity in the main layout. With the four-argument constructor, a non-null total switches
 * every row to the proportion layout, which adds a colour dot and a proportion string taken as-is
 * from each item. Both layouts are toggled on every bind, so recycled rows take this adapter's
 * style.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.BEnterpriseBean;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 *商品业绩统计
 */
public class EnterpriseProductAdapter extends BaseAdapter {
    private Context context;
    private List<BEnterpriseBean.Product> items;
    /**
     * Only its nullness is used: it picks the proportion style, and the value itself never enters
     * any calculation here.
     */
    private Float total;//不为空时显示占比样式
    /**
     * Indexed by row position, so when non-null it needs at least as many entries as items, or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] colors;//颜色数组
    public EnterpriseProductAdapter(Context context, List<BEnterpriseBean.Product> items){
        this.context = context;
        this.items = items;
    }
    public EnterpriseProductAdapter(Context context, List<BEnterpriseBean.Product> items,Float total,int[] colors){
        this.context = context;
        this.items = items;
        this.total = total;
        this.colors = colors;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null){
            view = View.inflate(context, R.layout.fragment_bmain_channel_item,null);
        }
        TextView nameText = (TextView) ViewFinder.findViewCached(view, R.id.name_text);//名称
        TextView totalText = (TextView) ViewFinder.findViewCached(view, R.id.total_text);//金额
        TextView amountText = (TextView) ViewFinder.findViewCached(view, R.id.amount_text);//数量
        RelativeLayout layoutMain = (RelativeLayout) ViewFinder.findViewCached(view, R.id.layout_main);
        LinearLayout layoutCount = (LinearLayout) ViewFinder.findViewCached(view, R.id.layout_count);
        TextView name_text_count = (TextView) ViewFinder.findViewCached(view, R.id.name_text_count);
        TextView total_text_count = (TextView) ViewFinder.findViewCached(view, R.id.total_text_count);
        TextView proportion_count = (TextView) ViewFinder.findViewCached(view,R.id.proportion_count);
        View dot2 = ViewFinder.findViewCached(view, R.id.dot2);
        if(total != null){
            layoutMain.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);
            if(colors!=null){
                dot2.setBackgroundColor(colors[position]);
			}
            if (items.get(position).getShop_name() != null) {
                name_text_count.setText(items.get(position).getShop_name());
            }
            if (items.get(position).getTotal_money()!=null&&items.get(position).getProductsum()!=null) {
                total_text_count.setText(items.get(position).getTotal_money()+"元  / "+items.get(position).getProductsum()+"份");
            }
            if (items.get(position).getProportion() != null) {
                // The proportion arrives already formatted and is shown unchanged, unlike the
                // monthly adapter, which computes its percentage.
                proportion_count.setText(items.get(position).getProportion());
            }
        }else{
            layoutMain.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.GONE);
            // Exceptions here are swallowed; the name is set first, so any field after a failing
            // call keeps the recycled row's text. A null money total or quantity does not throw
            // and is concatenated as "null".
            try {
                nameText.setText(items.get(position).getShop_name());
                totalText.setText(items.get(position).getTotal_money() + "元 ");
                amountText.setText(items.get(position).getProductsum()+"份");
            } catch (Exception e) {

            }
        }

        return view;
    }
}
