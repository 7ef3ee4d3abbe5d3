/*
 * Shows a modal dialog for editing a purchase quantity and hands the confirmed number to an
 * AmountListener. show stores the callback, initViews inflates the layout and wires the edit box
 * and the increase and decrease images, and showDialog wraps the view in a Dialog and attaches the
 * confirm button. The package-private fields context, amount, amountEdit and listener are shared
 * state that the separate listener, watcher and keyboard classes read and write through their
 * owner reference.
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
 * 弹出数量对话框，可以定义数量编辑框的默认值，加减数量按钮点击事件，
 * 点击带参数的确定按钮，通过接口回调将编辑框中的货品购买数量传递给调用者
 */
public class AmountDialog {


    Context context;
    private String initialAmount;
    /**
     * Quantity as text, set from the box in initViews; the increase, decrease and confirm
     * listeners read and rewrite it, but the text watcher never updates it.
     */
    String amount;
    private LinearLayout bgLayout;
    EditText amountEdit;
    private Button negButton;
    private View contentView;
    AmountListener listener;

    /**
     * 创建数量编辑对话框
     * @param context 上下文
     * @param initialAmount 数量编辑框数量默认值
     */
    public AmountDialog(Context context, String initialAmount){
        this.context =context;
        this.initialAmount =initialAmount;
    }

    /**
     * 初始化对话框控件
     */
    private void initViews(){
        // Casts context to Activity to get its inflater, so the constructor must receive an
        // Activity or this throws ClassCastException.
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.view_savecart_alertdialog, null);
        ImageView addImage=(ImageView) ViewFinder.findView(contentView, R.id.add_image);
        ImageView reductionImage=(ImageView) ViewFinder.findView(contentView,R.id.reduction_image);
        amountEdit =(EditText)ViewFinder.findView(contentView,R.id.amount_edit);

        negButton = (Button) ViewFinder.findView(contentView,R.id.btn_neg);
        bgLayout = (LinearLayout) ViewFinder.findView(contentView,R.id.lLayout_bg);

        amountEdit.setText(initialAmount);
        Spannable spanText = amountEdit.getText();
        Selection.setSelection(spanText, spanText.length());
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
        // Must come after setText so amount starts equal to the initial text.
        amount = amountEdit.getText().toString().trim();
        addImage.setOnClickListener(new IncreaseClickListener(this));
        reductionImage.setOnClickListener(new DecreaseClickListener(this));

    }

    /**
     * 加载对显示并设置对话框的大小和样式
     * @param view 对话框内容视图
     */
    private void showDialog(View view) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85 percent of ScreenUtil.getScreenWidth, truncated to int: 1080 gives 918.
        // Height wraps the content.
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
        // Posts the task as a Runnable that runs 200 ms later on the UI thread.
        amountEdit.postDelayed(new ShowKeyboardTask(this), 200);

        // Attached here rather than in initViews because the confirm listener needs this Dialog
        // instance to dismiss.
        negButton.setOnClickListener(new ConfirmClickListener(this,dialog));
    }

    /**
     *  数量对话框显示入口
     *
     *
     * @param listener 数量回调监听器，调用者实现
     */
    public void show(AmountListener listener) {
        this.listener = listener;
        // initViews must run before showDialog, because it assigns contentView, bgLayout,
        // amountEdit and negButton. Each call inflates a fresh view.
        initViews();
        showDialog(contentView);
    }




}
