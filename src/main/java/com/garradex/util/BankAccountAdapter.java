/*
 * Supplies the rows of a single-choice bank account list. Each row shows an account's holder name,
 * bank name and account number, and a check mark on the selected row. setData replaces the list,
 * the selected index and the listener, then triggers a redraw. Each bound row gets a click
 * listener that holds its position, updates selectedIndex, reports the chosen item to the listener
 * and redraws, so the check mark moves to the tapped row.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UPayType;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class BankAccountAdapter extends BaseAdapter {
    final OptionPickerDialogBuilder owner;
    private Context context;
    /**
     * Position of the checked row. It is read in getView and written by both setData and the row
     * click listener.
     */
    int selectedIndex = 0;
    /**
     * Reached directly by the row click listener. It must be set through setData before any row is
     * tapped.
     */
    OnBankSelectListener listener;
    List<UPayType.Items> items;

    public BankAccountAdapter(OptionPickerDialogBuilder owner, Context context) {
        this.owner = owner;
        this.context = context;
        // Starts with an empty list so that getCount returns 0 before setData is called.
        items = new ArrayList<UPayType.Items>();
    }

    public void setData(List<UPayType.Items> items, int sel_idx, OnBankSelectListener listener) {
        this.listener = listener;
        this.items = items;
        this.selectedIndex = sel_idx;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.view_action_checked_bank_item, null);
        }
        // Row children are looked up through ViewFinder's tag cache, so a recycled row skips
        // findViewById after its first bind.
        LinearLayout checked_layout = ViewFinder.findViewCached(convertView, R.id.checked_layout);
        TextView tv_account = ViewFinder.findViewCached(convertView, R.id.tv_account);
        TextView tv_bank_name = ViewFinder.findViewCached(convertView, R.id.tv_bank_name);
        TextView tv_bank_number = ViewFinder.findViewCached(convertView, R.id.tv_bank_number);

        // The labels are fixed prefixes for account holder name, bank name and account number,
        // followed by the item's field.
        tv_account.setText("开户名称：" + items.get(position).account);
        tv_bank_name.setText("开户银行：" + items.get(position).bank_name);
        tv_bank_number.setText("开户账号：" + items.get(position).bank_number);

        final ImageView iv_checked = ViewFinder.findViewCached(convertView, R.id.iv_checked);
        // A fresh listener is attached on every bind, so a recycled row always reports the
        // position it currently shows.
        checked_layout.setOnClickListener(new BankItemClickListener(this, position));

        if (selectedIndex == position) {
            iv_checked.setImageResource(R.drawable.pay_chk_selected);
        } else {
            // Unselected rows get a color resource as the image, which replaces the check drawable
            // left over from a recycled row.
            iv_checked.setImageResource(R.color.color_FF);
        }
        return convertView;
    }
}
