/*
 * Invoice creation form. onCreate inflates the layout, creates an InvoicePresenter, binds the
 * inputs and listeners, and then sets receipt type 1 on the presenter. Through the FormView
 * interface the getters return the text of fixed input fields. The callbacks switch the radio
 * selections and the title and detail sections between two layouts, and show loading, a toast or
 * close the screen.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.presenter.InvoicePresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.FormView;
import com.garradex.widget.EditTextWithDel;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UInvoiceCreateActivity extends BaseActivity implements FormView{
	private EditTextWithDel totalInput;
	private EditTextWithDel titleInput;
	private EditTextWithDel creditInput;
	private EditTextWithDel nameInput;
	private EditTextWithDel bankNameInput;
	private EditTextWithDel bankNumInput;
	private EditTextWithDel addressInput;
	private EditTextWithDel phoneInput;
	private TextView promptText;
	private RadioButton personalRadio;
	private RadioButton enterpriseRadio;
	private LinearLayout detailLayout;
	private LinearLayout titleLayout;
	private RadioButton ordinaryRadio;
	private RadioButton specialRadio;
	InvoicePresenter presenter;
	Context context;

	/**
	 * Binds every input and sets the click and check-change listeners before any callback can
	 * touch the views.
	 */
	private void initViews (View view) {
		totalInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_total);
		detailLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_detail);
		titleLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_title);
		titleInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_title);
		creditInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_credit);
		nameInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_name);
		bankNameInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_bank_name);
		bankNumInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_bank_num);
		addressInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_address);
		phoneInput = (EditTextWithDel) ViewFinder.findView(view, R.id.et_phone);
		promptText = (TextView) ViewFinder.findView(view, R.id.tv_prompt);
		ViewFinder.findView(view, R.id.back_btn).setOnClickListener(new InvoiceCreateBackListener(this));		  	
		personalRadio = (RadioButton) ViewFinder.findView(view, R.id.rb_personal);
		// The radio ids are replaced with 1 and 2 in each group, so the check-change listeners see
		// 1 or 2 instead of resource ids. Both groups reuse the same two values, and after this
		// these buttons can no longer be found by their R.id values.
		personalRadio.setId(1);
		enterpriseRadio = (RadioButton) ViewFinder.findView(view, R.id.rb_enterprise);
		enterpriseRadio.setId(2);
		((RadioGroup) ViewFinder.findView(view, R.id.rg_create_type)).setOnCheckedChangeListener(new InvoiceTitleChangeListener(this));
		((RadioGroup) ViewFinder.findView(view, R.id.rg_invoice_type)).setOnCheckedChangeListener(new InvoiceTypeChangeListener(this));
		ordinaryRadio = (RadioButton) ViewFinder.findView(view, R.id.rb_ordinary);
		ordinaryRadio.setId(1);
		specialRadio = (RadioButton) ViewFinder.findView(view, R.id.rb_special);
		specialRadio.setId(2);
		ViewFinder.findView(view, R.id.bt_cancel).setOnClickListener(new InvoiceCreateCloseListener(this));		
		ViewFinder.findView(view, R.id.bt_save).setOnClickListener(new InvoiceCreateSubmitListener(this));    
	}
	
	/**
	 * Shows the activity's loading indicator with the given text.
	 */
	@Override
	public void setContactName(String name) {
		showLoading(name);
	}

	@Override
	public void setContactPhone(String phone) {
		showToast(phone);
	}

	/**
	 * Closes the screen; the argument is not used.
	 */
	@Override
	public void setAddress(String address) {
		finish();
	}

	/**
	 * Closes the loading indicator opened through setContactName.
	 */
	@Override
	public void submitForm() {
		dismissLoading();
	}

	/**
	 * The getters follow a fixed pairing: getContactName reads the total, getContactPhone the
	 * title, getAddressDetail the credit field, getRemark the name, getCity the bank name,
	 * getDistrict the bank number, getZipCode the address, and getDetail the phone.
	 */
	@Override
	public String getContactName() {
		return totalInput.getText().toString();
	}

	@Override
	public String getContactPhone() {
		return titleInput.getText().toString();
	}

	@Override
	public String getAddressDetail() {
		return creditInput.getText().toString();
	}

	@Override
	public String getRemark() {
		return nameInput.getText().toString();
	}

	@Override
	public String getCity() {
		return bankNameInput.getText().toString();
	}

	@Override
	public String getDistrict() {
		return bankNumInput.getText().toString();
	}

	@Override
	public String getZipCode() {
		return addressInput.getText().toString();
	}

	/**
	 * setReceiptType runs last, so any callback it makes into this view finds all fields already
	 * bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = View.inflate(this, R.layout.activity_uinvoice_create, null);
		setContentView(mView);    
		context = this;
		presenter = new InvoicePresenter(this);
		initViews(mView);
		presenter.setReceiptType(1);
	}

	/**
	 * Back closes the screen and returns true to consume the key; all other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stat = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			stat = super.onKeyDown(keyCode, event);
		}
		return stat;
	}

	@Override
	public String getDetail() {
		return phoneInput.getText().toString();
	}

	/**
	 * Personal layout: only the ordinary type is offered, and the special button is made
	 * INVISIBLE, which keeps its space. The title section is removed with GONE.
	 */
	@Override
	public void clearForm() {
		personalRadio.setChecked(true);
		ordinaryRadio.setChecked(true);
		ordinaryRadio.setVisibility(View.VISIBLE);
		specialRadio.setVisibility(View.INVISIBLE);  
		titleLayout.setVisibility(View.GONE);
	}

	/**
	 * Enterprise layout: both invoice types are shown with ordinary checked, and the title section
	 * becomes visible.
	 */
	@Override
	public void showFormErrors() {
		enterpriseRadio.setChecked(true);
		ordinaryRadio.setChecked(true);
		ordinaryRadio.setVisibility(View.VISIBLE);
		specialRadio.setVisibility(View.VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the ordinary prompt and removes the detail section; saveDraft reverses both.
	 */
	@Override
	public void resetForm() {
		promptText.setText(getResources().getString(R.string.ordinary_str));
		detailLayout.setVisibility(View.GONE);
	}

	@Override
	public void saveDraft() {
		promptText.setText(getResources().getString(R.string.special_str));
		detailLayout.setVisibility(View.VISIBLE);
	}
}
