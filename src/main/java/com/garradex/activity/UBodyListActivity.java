/*
 * Shows the products of one order in a list. The order comes from the static
 * UBean.mOrderDetailsData, not from the intent, so that field must be set before this screen
 * starts. The back button and the back key both just close the screen.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.garradex.bean.UBean;
import com.garradex.util.ViewFinder;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 商品清单: every item of the order handed over in UBean.mOrderDetailsData. No extras are read.
 */
public class UBodyListActivity extends BaseActivity implements View.OnClickListener {

    private ListView bodyListView;
    private UBodyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_ubodylist, null);
        setContentView(view);
        ViewFinder.findView(view, R.id.back_btn).setOnClickListener(this);
        bodyListView = (ListView) ViewFinder.findView(view, R.id.lv_bodylist);
        // The adapter is attached before it gets its items, so the list redraws when setItems
        // fills it.
        adapter = new UBodyListAdapter(this);
        bodyListView.setAdapter(adapter);
        // The order's item list goes to the adapter as it is.
        adapter.setItems(UBean.mOrderDetailsData.getOrderBody());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true marks the key as handled, so the default back handling does not run
            // as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
