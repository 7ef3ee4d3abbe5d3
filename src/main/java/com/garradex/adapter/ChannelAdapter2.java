/*
 * Shows each sales channel of one product as a list row with its name, sale status, discount and
 * price, plus either an open or a close button chosen by that status. getView reuses a recycled
 * row when one is given and looks up its child views through ViewFinder.findViewCached. The
 * buttons get ChannelOpenListener and ChannelCloseListener, which read this adapter's context and
 * channels fields directly. Both fields are therefore package-visible, and the context must be the
 * hosting BProductDetailActivity.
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

/**
 * 商品详情界面---渠道适配器
 */
public class ChannelAdapter2 extends BaseAdapter {
    /**
     * Package-visible so the channel listeners can cast it to BProductDetailActivity and call
     * updateProductChannel on it.
     */
    Context context;
    /**
     * Held by reference, not copied; each button listener looks up its channel by position in this
     * list when clicked, not when the row is bound.
     */
    List<BProductDetailBean.channel> channels;


    public ChannelAdapter2(Context context, List<BProductDetailBean.channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.include_product_detail_item2, null);
        }
        TextView channel_name = (TextView) ViewFinder.findViewCached(view, R.id.channel_name);
        TextView channel_status = (TextView) ViewFinder.findViewCached(view, R.id.channel_status);
        TextView channel_sale = (TextView) ViewFinder.findViewCached(view, R.id.channel_sale);
        TextView channel_price = (TextView) ViewFinder.findViewCached(view, R.id.channel_price);
        Button channel_open = (Button) ViewFinder.findViewCached(view, R.id.channel_open);
        Button channel_close = (Button) ViewFinder.findViewCached(view, R.id.channel_close);

        // Name, discount and price are written only when non-null, so a null value leaves the
        // TextView with whatever text the reused row already had.
        if (channels.get(position).getChannel_name() != null) {
            channel_name.setText(channels.get(position).getChannel_name());
        }
        //判断商品是不是在售状态，并显示相对应的按钮状态
        if (channels.get(position).getIssale().equals("0")) {
            channel_status.setText("    状态：停售");
            channel_open.setVisibility(View.VISIBLE);
            channel_close.setVisibility(View.GONE);
        } else {
            channel_status.setText("    状态：销售中");
            channel_open.setVisibility(View.GONE);
            channel_close.setVisibility(View.VISIBLE);
        }

        if (channels.get(position).getDiscount() != null) {
            channel_sale.setText("    折扣：" + channels.get(position).getDiscount());
        }

        if (channels.get(position).getSale_price() != null) {
            channel_price.setText("销售价：¥" + channels.get(position).getSale_price());
        }
        //开启渠道订单
        channel_open.setOnClickListener(new ChannelOpenListener(this,position));

        //关闭渠道订单
        channel_close.setOnClickListener(new ChannelCloseListener(this,position));

        // A new listener pair is attached on every bind, replacing the listeners from the row's
        // previous position.
        return view;
    }


}
