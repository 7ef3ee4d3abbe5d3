/*
 * Lists the stored notices and keeps the list current, reloading from MessageStore on every resume
 * and on each "com.garradex.MESSAGE_RECEIVED_ACTION" broadcast. The nested MessageReceiver holds
 * the activity and calls refreshList. It is registered in onCreate and unregistered in onDestroy,
 * so it lives exactly as long as the activity. Tapping an item leads to showDetailPopup, which
 * marks the notice read, saves it, and shows a full-screen popup with its time and content.
 */
package com.garradex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.adapter.NoticeAdapter;
import com.garradex.bean.Notice;
import com.garradex.config.MessageStore;
import com.garradex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	List<Notice> notices = new ArrayList<Notice>();
	private NoticeAdapter adapter;
	private ImageView backButton;
	
	public static boolean unreadFlag = false;

	/**
	 * A fresh NoticeAdapter is built on every call, so the list always reflects the current
	 * contents of MessageStore.
	 */
	final void refreshList() {
		notices = MessageStore.getInstance().getNotices();
		adapter = new NoticeAdapter(this, notices);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}



	public void showDetailPopup(View v, Notice notice) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View popupWindow = layoutInflater.inflate(
				R.layout.activity_message_item_detail, null);

		// The popup fills the screen, and the final true makes it focusable, so it takes key and
		// touch input while shown.
		final PopupWindow pw_search = new PopupWindow(popupWindow,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		ImageView back = (ImageView) popupWindow
				.findViewById(R.id.message_image);
		back.setOnClickListener(new MessagePopupCloseListener(this,pw_search));
		pw_search.setTouchable(true);
		// 更新状态
		notice.setIsread("1");
		MessageStore.getInstance().saveNotice(notice);
		
		TextView timeView = (TextView) popupWindow
				.findViewById(R.id.detail_message_time);
		TextView detailView = (TextView) popupWindow
				.findViewById(R.id.detail_message_detail);
		TextView nameView = (TextView) popupWindow
				.findViewById(R.id.detail_message_name);
		nameView.setText("通知");
		
		// Time and content are set only when they are not "", so an empty field keeps the layout's
		// default text.
		if (notice != null && !"".equals(notice.getTime())) {
			timeView.setText(notice.getTime());
		}
		if (notice != null && !"".equals(notice.getContent())) {
			detailView.setText(notice.getContent());
		}

		pw_search.setTouchInterceptor(new MessageTouchListener(this));

		pw_search.setOnDismissListener(new MessagePopupDismissListener(this));

		pw_search.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.add));
		// With clipping off, the popup may extend past the screen edges; it is placed at x = 0 and
		// y = the status bar height so its top sits just under the status bar.
		pw_search.setClippingEnabled(false);
		pw_search.showAtLocation(v, Gravity.NO_GRAVITY, 0,
				getStatusBarHeight());
	}

	void initViews() {

		listView = (ListView) this.findViewById(R.id.message_list);
		backButton = (ImageView) this.findViewById(R.id.message_image);
		
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		backButton.setOnClickListener(this);
	}

	public int getStatusBarHeight() {
		int result = 0;

		// getIdentifier returns 0 when the platform has no such dimen, so the method then returns
		// 0 and the popup is shown at the very top.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");

		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}

		return result;

	}
	private MessageActivity.MessageReceiver receiver;
	public void registerMessageReceiver() {
	 receiver = new MessageActivity.MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		    // SYSTEM_HIGH_PRIORITY puts this receiver first among receivers of an ordered
		    // broadcast of this action.
		    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);//设置优先级
		    filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_image:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		initViews();
		registerMessageReceiver();
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(receiver);
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly, and returning true marks the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume, so notices saved while the screen was hidden appear when it
		// returns.
		refreshList();
	}

/**
 * Refreshes the notice list of {@link MessageActivity} when a push message broadcast arrives.
 */
public static class MessageReceiver extends BroadcastReceiver {
	/**
	 * Holds the activity so onReceive can refresh its list; a receiver registered through
	 * registerReceiver runs onReceive on the main thread, where touching the ListView is allowed.
	 */
	final MessageActivity activity;

	public MessageReceiver(MessageActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("pushmsg",">>>>--MessageReceiver-MessageActivity-"+intent.getAction());
		if ("com.garradex.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			// A missing "extras" value reads as 0.
			int extras = intent.getIntExtra("extras", 0);
			activity.refreshList();
			Log.d("pushmsg",">>>>--MessageReceiver-MessageActivity-"+messge+"-extras="+extras);
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message" + " : " + messge + "\n");
			// showMsg is built only for logging, and the extras line is added only when extras is
			// non-zero.
			if (!StringUtils.isBlank(""+extras) && extras!= 0) {
				showMsg.append("extras" + " : " + extras + "\n");
				Log.d("pushmsg",">>>>-bb1-MessageReceiver-BBaseActivity-" + showMsg.toString());
			}

		}
	}
}
}
