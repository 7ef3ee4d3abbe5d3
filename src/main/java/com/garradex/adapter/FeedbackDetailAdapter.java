package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Rows of a feedback conversation: the request with its time and pictures, and the reply with
 * its time once there is one. A picture tap opens the pictures full screen.
 */
public class FeedbackDetailAdapter extends BaseAdapter {

	/**
	 * Package-private so FeedbackImageClickListener can start the photo activity from it.
	 */
	Context context;
	private List<UFeedbackDetailBean.FeedbackDetail> details;

	public FeedbackDetailAdapter(Context context, List<UFeedbackDetailBean.FeedbackDetail> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UFeedbackDetailBean.FeedbackDetail detail = details.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_ufeedback_detail_item, null);
		}
		TextView tv_request = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_request);
		TextView tv_request_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_request_time);
		LinearLayout ll_images = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.ll_images);
		LinearLayout ll_response = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.ll_response);
		TextView tv_response = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_response);
		TextView tv_response_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_response_time);

		tv_request.setText(detail.getRequest());
		tv_request_time.setText(detail.getRequest_time());

		// Both branches are needed because recycled rows keep their old state.
		if (detail.getResponse() != null && !"".equals(detail.getResponse())) {
			ll_response.setVisibility(View.VISIBLE);
			tv_response.setText(detail.getResponse());
			tv_response_time.setText(detail.getResponse_time());
		} else {
			ll_response.setVisibility(View.GONE);
		}

		// The thumbnails are rebuilt on every bind, since a recycled row may hold another row's.
		ll_images.removeAllViews();
		List<UFeedbackDetailBean.Imageurl> images = detail.getImg_list();
		if (images != null && images.size() > 0) {
			ll_images.setVisibility(View.VISIBLE);
			for (int i = 0; i < images.size(); i++) {
				View view = View.inflate(context, R.layout.activity_ufeedback_detail_img_item, null);
				ImageView iv_image = (ImageView) ViewFinder.findView(view, R.id.iv_image);
				ImageLoader.getInstance().displayImage(images.get(i).getImgurl(), iv_image,
						ImageOptions.defaultImageOptions());
				iv_image.setOnClickListener(new FeedbackImageClickListener(this, images, i));
				ll_images.addView(view);
			}
		} else {
			ll_images.setVisibility(View.GONE);
		}
		return convertView;
	}
}
