/*
 * Shows a modal dialog for editing a refund quantity and reports the result to a RefundListener,
 * through either onConfirm or onError. show stores the callback, initViews inflates the layout and
 * wires the edit box and the increase and decrease images to their Refund listeners, and
 * showDialog builds the Dialog and attaches the confirm button. The package-private fields
 * context, amount, amountEdit and listener are shared state that those listener classes read and
 * write through their owner reference.
 */
package com.garradex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;


import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 弹出数量对话框
 */
public class RefundAmountDialog {


    Context context;
    private String initialAmount;
    /**
     * Quantity as text; the increase, decrease and confirm listeners read and rewrite it, but
     * RefundTextWatcher never updates it.
     */
    String amount;
    private LinearLayout bgLayout;
    EditText amountEdit;
    private Button negButton;
    private View contentView;
    RefundListener listener;


    public RefundAmountDialog(Context context, String initialAmount){
        this.context =context;
        this.initialAmount =initialAmount;
    }


    private void initViews(){
        // context must be an Activity, or this cast throws ClassCastException.
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.view_savecart_alertdialog, null);
        ImageView addImage=(ImageView) ViewFinder.findView(contentView, R.id.add_image);
        ImageView reductionImage=(ImageView) ViewFinder.findView(contentView,R.id.reduction_image);
        amountEdit =(EditText)ViewFinder.findView(contentView,R.id.amount_edit);

        negButton = (Button) ViewFinder.findView(contentView,R.id.btn_neg);
        bgLayout = (LinearLayout) ViewFinder.findView(contentView,R.id.lLayout_bg);

        amountEdit.setText(initialAmount);
        Spannable spanText = amountEdit.getText();
        Selection.setSelection(spanText, spanText.length());
        amountEdit.addTextChangedListener(new RefundTextWatcher(this));
        // Taken after setText so amount starts equal to the initial text.
        amount = amountEdit.getText().toString().trim();
        addImage.setOnClickListener(new RefundIncreaseClickListener(this));
        reductionImage.setOnClickListener(new RefundDecreaseClickListener(this));

    }



    private void showDialog(View view) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85 percent of ScreenUtil.getScreenWidth, truncated to int: 1080 gives 918.
        FrameLayout.LayoutParams layparams = new FrameLayout.LayoutParams((int) (ScreenUtil.getScreenWidth(context) * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        bgLayout.setLayoutParams(layparams);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.show();
        amountEdit.setFocusable(true);
        amountEdit.setFocusableInTouchMode(true);
        amountEdit.requestFocus();
        amountEdit.selectAll();
        // Runs RefundShowKeyboardTask on the UI thread 200 ms later.
        amountEdit.postDelayed(new RefundShowKeyboardTask(this), 200);

        // Bound after show so the confirm listener holds the Dialog it dismisses.
        negButton.setOnClickListener(new RefundConfirmClickListener(this,dialog));
    }


    public void show(RefundListener listener) {
        this.listener = listener;
        // Must precede showDialog, which uses the views that initViews assigns.
        initViews();
        showDialog(contentView);
    }



}
