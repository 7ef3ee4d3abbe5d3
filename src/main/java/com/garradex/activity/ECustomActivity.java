/*
 * Edits six saved values for the report items named in menuItems, held in preferences under
 * customItemKey followed by the index 0 to 5. initViews loads them into savedValues. The confirm
 * button writes all six back as strings and closes the screen; Back or the back button closes
 * without saving.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ECustomActivity extends BaseActivity implements View.OnClickListener {
	private TextView confirmView;
    private ECustomAdapter myCustomAdapter;
    private ListView lv;
    private ImageView backButton;
    /**
     * Labels, in order: revenue trend, customer order statistics, product sales statistics,
     * per-customer price analysis, returns statistics and customer behaviour statistics.
     */
    String[] menuItems = { "营收趋势", "客户订单统计", "商品销售统计", "客单价分析", "退货统计", "客户行为统计" };
    /**
     * One value per label, at the same index as in menuItems.
     */
    int[] savedValues = new int[6];

    void initViews() {
        this.lv = ((ListView) findViewById(R.id.myCustomListView));
        this.myCustomAdapter = new ECustomAdapter(this);
        this.lv.setAdapter(this.myCustomAdapter);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);

        backButton = ((ImageView) findViewById(R.id.back_btn));
        this.backButton.setOnClickListener(this);

        for (int i = 0; i < 6; i++) {
            // Each stored string must parse as an int; an empty or non-numeric value makes
            // Integer.valueOf throw NumberFormatException out of onCreate.
            int value = Integer.valueOf(PrefsHelper.getString(this.appContext, PrefKeys.customItemKey + i, ""));
            savedValues[i] = value;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                try {
                    finish();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_confirm:
                for (int i = 0; i < 6; i++) {
                    // Values are saved as decimal strings, the form that initViews parses back.
                    PrefsHelper.putString(this.appContext, PrefKeys.customItemKey + i, savedValues[i] + "");
                }
                try {
                    finish();
                } catch (Exception e) {
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecustom);
        initViews();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Key code 4 is Back; here it calls finish, with no double-press exit and no saving.
        if (keyCode == 4) {
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


}
