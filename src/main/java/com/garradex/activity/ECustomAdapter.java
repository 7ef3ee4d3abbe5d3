/*
 * List adapter with one row per entry in the activity's menuItems. Each row shows the entry text
 * and a check icon whose initial visibility comes from a stored preference keyed by
 * PrefKeys.checkedPrefix plus the position. A CheckClickListener attached to the row toggles the
 * icon afterwards.
 */
package com.garradex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ECustomAdapter extends BaseAdapter {
    final ECustomActivity activity;

    public ECustomAdapter(ECustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.menuItems.length;
    }

    @Override
    public Object getItem(int position) {
        return this.activity.menuItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows are reused, with their views looked up again. A fresh listener is set every
     * time so clicks on a reused row target its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.activity.appContext,
                    R.layout.activity_ecustom_item, null);
        }
        LinearLayout checkLayout = (LinearLayout) convertView.findViewById(R.id.ll_check);
        TextView checkText = (TextView) convertView.findViewById(R.id.tv_checked);
        ImageView checkIcon = (ImageView) convertView
                .findViewById(R.id.iv_checked);
        // Only the stored string "0" shows the icon; a missing key defaults to "" and stays
        // hidden. Initial state therefore follows the saved preference, not savedValues.
        if (PrefsHelper.getString(this.activity.appContext, PrefKeys.checkedPrefix + position, "")
                .equals("0")) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
        checkText.setText(this.activity.menuItems[position]);
        checkLayout.setOnClickListener(new CheckClickListener(this, position, checkIcon));
        return convertView;
    }
}
