/*
 * Lists notices with their time, content and a read-state colour. It uses the view-holder pattern:
 * a new row is inflated once, its child views are stored in a NoticeViewHolder kept as the row's
 * tag, and a recycled row gets the holder back instead of looking its views up again. Notices
 * marked "1" are drawn grey and all others red.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.Notice;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class NoticeAdapter extends BaseAdapter {

    private Activity activity;
    private List<Notice> notices;

    public NoticeAdapter(Activity activity, List<Notice> notices) {
        this.activity = activity;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder(this);

            convertView = LayoutInflater.from(this.activity).inflate(R.layout.activity_message_item, null);

            // The tag must be set when the row is created, because the else branch casts getTag()
            // back to NoticeViewHolder for every recycled row.
            convertView.setTag(holder);

            holder.imageView = (ImageView) convertView.findViewById(R.id.message_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.message_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.message_time);
            holder.detailText = (TextView) convertView.findViewById(R.id.message_detail);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        Notice notice = this.notices.get(position);
        if (notice == null) {
            return null;
        }
        Log.d("NoticeAdapter",">>>--"+notice.getIsread());

        // A null or empty time or content clears the TextView's text.
        if (!"".equals(notice.getTime()) && null != notice.getTime()) {
            holder.timeText.setText(notice.getTime());
        } else {
            holder.timeText.setText("");
        }

        if (!"".equals(notice.getContent()) && null != notice.getContent()) {
            holder.detailText.setText(notice.getContent());
        } else {
            holder.detailText.setText("");
        }

        // Only exactly "1" counts as read. Colours are set on both branches, so a recycled row
        // never keeps the previous notice's colour; the name text itself is only recoloured here,
        // never written.
        if (notice.getIsread().equals("1")) {
            holder.nameText.setTextColor(Color.GRAY);
            holder.timeText.setTextColor(Color.GRAY);
            holder.detailText.setTextColor(Color.GRAY);
        } else {
            holder.nameText.setTextColor(Color.RED);
            holder.timeText.setTextColor(Color.RED);
            holder.detailText.setTextColor(Color.RED);
        }
        return convertView;
    }

}
