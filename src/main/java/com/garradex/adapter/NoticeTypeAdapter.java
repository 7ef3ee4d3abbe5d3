/*
 * Lists notice categories, one row each. Each row shows an icon chosen by message type, the
 * category name and a dot that depends on the unread field. Rows reuse their views through a
 * NoticeTypeHolder stored in the view tag.
 */
package com.garradex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.TypeListBean;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class NoticeTypeAdapter extends BaseAdapter {
	private List<TypeListBean.NoticeType> types;
	private Context context;

	public NoticeTypeAdapter(Context context, List<TypeListBean.NoticeType> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		// The type list must not be null, because its size is read directly.
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeTypeHolder holder = null;
		if (convertView == null) {
			holder = new NoticeTypeHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_message_notice_type_item, null);
			convertView.setTag(holder);
			holder.icon = (TextView) convertView.findViewById(R.id.message_img_notice);
			holder.circle = (TextView) convertView.findViewById(R.id.message_notice_circle);
			holder.title = (TextView) convertView.findViewById(R.id.message_title);
			holder.button = (TextView) convertView.findViewById(R.id.message_notice_btn);
		} else {
			holder = (NoticeTypeHolder) convertView.getTag();
		}

		TypeListBean.NoticeType type = types.get(position);
		if (type == null) {
			convertView = null;
		} else {
			String messageType=type.getMessage_type();
			Log.d("applog", ">>>--type="+messageType+"---name="+type.getName());
			// Only "business" gets the message icon; every other type gets the notify icon.
			// getMessage_type must not return null.
			if(messageType.equals("business")){
				holder.icon.setBackgroundResource(R.drawable.icon_message);
			}else{
				holder.icon.setBackgroundResource(R.drawable.icon_notify);
			}
			holder.title.setText(type.getName());

			// The dot shows when have_unread is "0" and is hidden for any other value; both cases
			// are set because rows are recycled.
			if (type.getHave_unread().equals("0")) {
				holder.circle.setVisibility(View.VISIBLE);
			} else {
				holder.circle.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
