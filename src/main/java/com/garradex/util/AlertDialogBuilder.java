/*
 * Builds a plain dialog entirely in code. builder() creates a vertical layout holding a title, a
 * message, a thin rule, and a row with the negative button, a divider and the positive button. The
 * other methods fill in and reveal those views. Every setter writes to views or the dialog that
 * builder() creates, so calling one before builder() hits a null field. Each button's click goes
 * through AlertButtonClickListener, which closes the dialog, and show() displays it.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 提示对话框
 * Title, message and one or two buttons. A button click runs its listener and then closes the
 * dialog. Call builder() first; the setters return this builder for chaining.
 */
public class AlertDialogBuilder {

    private Context context;
    /**
     * Package-visible so AlertButtonClickListener can dismiss it; it is null until builder() runs.
     */
    Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private View buttonDivider;
    private TextView positiveButton;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its views; title, message and buttons stay hidden until set.
     */
    public AlertDialogBuilder builder() {
        // Sizes are given in dp and multiplied by density. At density 2.0, the 16 dp padding
        // becomes 32 px and the 44 dp buttons become 88 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(View.GONE);
        contentView.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(View.GONE);
        contentView.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // A 1 px high rule between the text and the buttons, shown even when no button is set.
        contentView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonLayout = new LinearLayout(context);
        int buttonHeight = (int) (44 * density);
        negativeButton = createButton();
        // Width 0 with weight 1 on both buttons splits the row evenly. When one button is GONE,
        // the other takes the whole width.
        buttonLayout.addView(negativeButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        buttonDivider.setVisibility(View.GONE);
        buttonLayout.addView(buttonDivider, new LinearLayout.LayoutParams(1, buttonHeight));
        // Added after the divider, so the positive button sits on the right and the negative
        // button on the left.
        positiveButton = createButton();
        buttonLayout.addView(positiveButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        contentView.addView(buttonLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 85% of the screen width, as the amount dialogs.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                (int) (ScreenUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private TextView createButton() {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#037BFF"));
        button.setGravity(Gravity.CENTER);
        // Buttons start GONE and appear only once their setter is called.
        button.setVisibility(View.GONE);
        return button;
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // When false, the back key no longer closes the dialog, but button clicks still dismiss it
        // through AlertButtonClickListener.
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new AlertButtonClickListener(this, listener));
        // The divider is rechecked after each button setter, so it comes out right whichever order
        // the two buttons are set in.
        updateDivider();
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new AlertButtonClickListener(this, listener));
        updateDivider();
        return this;
    }

    /**
     * The line between the buttons shows only when both do.
     */
    private void updateDivider() {
        boolean both = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
