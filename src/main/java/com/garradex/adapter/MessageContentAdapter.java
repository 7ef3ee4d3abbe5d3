/*
 * Shows the messages of one type as rows with a title, time, content text and a status thumbnail.
 * Tapping the content text opens a detail screen through MessageContentClickListener, which reads
 * messageType to choose that screen. Rows reuse their views through a MessageContentHolder stored
 * in the view tag.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.MmsContentListBean;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class MessageContentAdapter extends BaseAdapter {
	private List<MmsContentListBean.MssContent> messages;
	Activity activity;
	/**
	 * Type given by the caller; "business" makes a tap open order or refund screens.
	 */
	String messageType;

	public MessageContentAdapter(Activity activity, List<MmsContentListBean.MssContent> item,String type) {
		this.activity = activity;
		this.messages = item;
		this.messageType=type;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageContentHolder msgNoticeHolder = null;
		if (convertView == null) {
			msgNoticeHolder = new MessageContentHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_message_content_item, null);
			// The tag is set before the holder's fields are filled, which works because the tag
			// refers to the same holder object.
			convertView.setTag(msgNoticeHolder);
			msgNoticeHolder.thumbnail = (ImageView) convertView.findViewById(R.id.message_img_content);
			msgNoticeHolder.title = (TextView) convertView.findViewById(R.id.message_name_content);
			msgNoticeHolder.time = (TextView) convertView.findViewById(R.id.message_time_content);
			msgNoticeHolder.detail = (TextView) convertView.findViewById(R.id.message_detail_content);
		} else {
			msgNoticeHolder = (MessageContentHolder) convertView.getTag();
		}

		MmsContentListBean.MssContent item = messages.get(position);
		if (item == null) {
			convertView = null;
		} else {
			String status = item.status;
			String time = item.insert_time;
			String title = item.title;
			String detail = item.content;
			
			String order_id=item.order_id;
			

			if(status.equals("1")){
				msgNoticeHolder.thumbnail.setVisibility(View.VISIBLE);
			}else{
				msgNoticeHolder.thumbnail.setVisibility(View.GONE);
			}
			msgNoticeHolder.title.setText(title);
			msgNoticeHolder.time.setText(time);
			msgNoticeHolder.detail.setText(detail);
			
			// This check runs last, so the thumbnail ends up visible only when status is "0".
			if (status != null && status.equals("0")) {
				msgNoticeHolder.thumbnail.setVisibility(View.VISIBLE);
			} else {
				msgNoticeHolder.thumbnail.setVisibility(View.GONE);
			}
			// A new listener per bind keeps this row's position and message.
			msgNoticeHolder.detail.setOnClickListener(new MessageContentClickListener(this, position, item));
		}
		return convertView;
	}
}
