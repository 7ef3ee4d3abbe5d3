/*
 * Lists sales channels in one of two row layouts, chosen by whether a total was passed. With a
 * total, the count layout shows the channel name, the money and order count, and the share
 * percentage beside a colored dot. Without a total, the main layout shows the name, money and
 * order count. The two-argument constructor leaves total and colors null, so it always produces
 * the main layout.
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

public class ChannelAdapter extends BaseAdapter {
    private List<BEnterpriseBean.Channel> channels;
    private Context context;

    /**
     * Only tested for null in getView to choose the layout; its value is never displayed.
     */
    private Float total;
    /**
     * colors[position] paints each row's dot, so when an array is given it needs an entry for
     * every channel.
     */
    private int[] colors;

    public ChannelAdapter(Context mContext, List<BEnterpriseBean.Channel> mChannels) {
        this.context = mContext;
        this.channels = mChannels;
    }

    public ChannelAdapter(Context mContext, List<BEnterpriseBean.Channel> customers, Float total, int[] colors) {
        this.context = mContext;
        this.channels = customers;
        this.total = total;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Both layouts exist in every inflated row; the visibility settings below choose which one
        // shows.
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_bmain_channel_item, null);
        }

        TextView nameText = (TextView) ViewFinder.findViewCached(view, R.id.name_text);
        TextView totalText = (TextView) ViewFinder.findViewCached(view, R.id.total_text);
        TextView amountText = (TextView) ViewFinder.findViewCached(view, R.id.amount_text);

        RelativeLayout layoutMain = (RelativeLayout) ViewFinder.findViewCached(view, R.id.layout_main);
        LinearLayout layoutCount = (LinearLayout) ViewFinder.findViewCached(view, R.id.layout_count);
        TextView nameTextCount = (TextView) ViewFinder.findViewCached(view, R.id.name_text_count);
        TextView totalTextCount = (TextView) ViewFinder.findViewCached(view, R.id.total_text_count);
        TextView proportionCount = (TextView) ViewFinder.findViewCached(view, R.id.proportion_count);
        View dot = ViewFinder.findViewCached(view, R.id.dot2);

        if (total != null) {
            layoutMain.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);

            if(colors != null) {
                dot.setBackgroundColor(colors[position]);
            }

            if (channels.get(position).getChannelname() != null) {
                nameTextCount.setText(channels.get(position).getChannelname());
            }
            // Money and order count are shown together only when both are present; for example,
            // 1200.5 and 8 give "1200.5元  / 8笔".
            if (channels.get(position).getTotal_money() != null && channels.get(position).getOrdersum() != null) {
                totalTextCount.setText(channels.get(position).getTotal_money() + "元  / "+channels.get(position).getOrdersum()+"笔");
            }
            // The proportion is shown as stored with a percent sign appended, with no rounding or
            // scaling; for example, 37.5 becomes "37.5%".
            if (channels.get(position).getProportion() != null) {
                proportionCount.setText(channels.get(position).getProportion() + "%");
            }

        } else {
            layoutMain.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.GONE);

            // Any exception while filling the main layout is caught and ignored, and the row is
            // still returned.
            try {
                nameText.setText(channels.get(position).getChannelname());
                totalText.setText(channels.get(position).getTotal_money() + "元 ");
                amountText.setText(channels.get(position).getOrdersum() + "笔");
            } catch (Exception e) {
            }
        }

        return view;
    }
}
