/*
 * Lists monthly sales figures in one of two row styles of the same layout. With the two-argument
 * constructor, total stays null and each row shows the month, the order amount and the order count
 * in the main layout. With the four-argument constructor, a non-null total switches every row to
 * the proportion layout, which adds a colour dot and the completed-order amount as a percentage of
 * total. Both layouts are shown or hidden on every bind, so a recycled row always ends up in this
 * adapter's style.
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
 *月份业绩统计
 */
public class EnterpriseMonthlyAdapter extends BaseAdapter {
    private Context context;
    private List<BEnterpriseBean.Monthly> items;
    /**
     * A non-null value selects the proportion style and is the denominator of the percentage in
     * getView.
     */
    private Float total;//总额，不为空时显示占比样式
    /**
     * Indexed by row position, so when non-null it needs at least as many entries as items, or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] colors;//颜色数组
    public EnterpriseMonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> items){
        this.context = context;
        this.items = items;
    }
    public EnterpriseMonthlyAdapter(Context context, List<BEnterpriseBean.Monthly> items,Float total,int[] colors){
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
        TextView nameText = (TextView) ViewFinder.findViewCached(view, R.id.name_text);//月份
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
            if (items.get(position).getMonth() != null) {
                // Integer.valueOf drops leading zeros, so a month of "03" is shown as "3月"; a
                // non-numeric month throws here.
                name_text_count.setText(Integer.valueOf(items.get(position).getMonth())+"月");
            }
            if (items.get(position).getAll_order_price()!=null&&items.get(position).getAll_order_cnt()!=null) {
                total_text_count.setText(items.get(position).getAll_order_price()+"元  / "+items.get(position).getAll_order_cnt()+"笔");
            }
            if (items.get(position).getComplete_order_price() != null) {
                // Example: a completed price of "37.4" with a total of 100f gives 37.4/100*100 =
                // 37.4; Math.round makes 37, and the float cast prints it as "37.0%". The
                // percentage uses the completed price, while the line above shows the all-order
                // price.
                proportion_count.setText((float) Math.round(Float.valueOf(items.get(position).getComplete_order_price())/total*100)+"%");
            }
        }else{
            layoutMain.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.GONE);
            // Any exception in this block is swallowed, for example a month that is not an
            // integer. Because the month is set last, the amount and count are still updated,
            // while the month keeps the recycled row's text.
            try {
                totalText.setText(items.get(position).getAll_order_price()+"元 ");
                amountText.setText(items.get(position).getAll_order_cnt()+"笔");
                nameText.setText(Integer.valueOf(items.get(position).getMonth()) + "月");
            } catch (Exception e) {

            }
        }

        return view;
    }
}
