/*
 * Lists customers in the same row layout used for channels, and picks one of two layouts by
 * whether a total was supplied. With a total, the count layout shows the company, the money and
 * order count, and the share percentage next to a colored dot. Without a total, the main layout
 * shows the company, money and order count. The two-argument constructor leaves total and colors
 * null, so it always gives the main layout.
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

public class CustomerAdapter extends BaseAdapter {
    private List<BEnterpriseBean.Customer> customers;
    private Context context;

    /**
     * Only tested for null in getView to pick the layout; its value is not shown.
     */
    private Float total;
    /**
     * Indexed by row position for the dot color, so when non-null it needs one entry per customer.
     */
    private int[] colors;

    public CustomerAdapter(Context mContext, List<BEnterpriseBean.Customer> customers) {
        this.context = mContext;
        this.customers = customers;
    }

    public CustomerAdapter(Context mContext, List<BEnterpriseBean.Customer> customers, Float total, int[] colors) {
        this.context = mContext;
        this.customers = customers;
        this.total = total;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflates the channel row layout, because customers and channels share the same row
            // design.
            convertView = View.inflate(context, R.layout.fragment_bmain_channel_item, null);
        }

        TextView nameText = (TextView) ViewFinder.findViewCached(convertView, R.id.name_text);
        TextView totalText = (TextView) ViewFinder.findViewCached(convertView, R.id.total_text);
        TextView amountText = (TextView) ViewFinder.findViewCached(convertView, R.id.amount_text);

        RelativeLayout layoutMain = (RelativeLayout) ViewFinder.findViewCached(convertView, R.id.layout_main);
        LinearLayout layoutCount = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.layout_count);
        TextView nameTextCount = (TextView) ViewFinder.findViewCached(convertView, R.id.name_text_count);
        TextView totalTextCount = (TextView) ViewFinder.findViewCached(convertView, R.id.total_text_count);
        TextView proportionCount = (TextView) ViewFinder.findViewCached(convertView, R.id.proportion_count);
        View dot = ViewFinder.findViewCached(convertView, R.id.dot2);

        // Each field is set only when its values are non-null; a null field is cleared so a
        // recycled view does not keep the previous row's text.
        if (total != null) {
            layoutMain.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);

            if (colors != null) {
                dot.setBackgroundColor(colors[position]);
            }

            if (customers.get(position).getCompany() != null) {
                nameTextCount.setText(customers.get(position).getCompany());
            } else {
                nameTextCount.setText("");
            }
            // Both money and order count must be present; for example, 560 and 3 give "560元  /
            // 3笔".
            if (customers.get(position).getTotal_money() != null && customers.get(position).getOrdersum() != null) {
                totalTextCount.setText(customers.get(position).getTotal_money() + "元  / " + customers.get(position).getOrdersum() + "笔");
            } else {
                totalTextCount.setText("");
            }
            // Shown as stored with a percent sign appended; for example, 12.5 becomes "12.5%".
            if (customers.get(position).getProportion() != null) {
                proportionCount.setText(customers.get(position).getProportion() + "%");
            } else {
                proportionCount.setText("");
            }
        } else {
            layoutMain.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.GONE);

            // Any exception while filling the main layout is caught and ignored, and the row is
            // still returned.
            try {
                nameText.setText(customers.get(position).getCompany());
                totalText.setText(customers.get(position).getTotal_money() + "元 ");
                amountText.setText(customers.get(position).getOrdersum() + "笔");
            } catch (Exception e) {}
        }
        return convertView;
    }
}
