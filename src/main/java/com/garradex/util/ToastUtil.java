/*
 * Shows short toasts through one shared Toast: the first call creates it with that call's context,
 * and later calls only change its text and show it again, so quick calls replace rather than
 * queue.
 */
package com.garradex.util;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;

public class ToastUtil {
	
	private static Toast toast;
    static DecimalFormat priceFormat = new DecimalFormat(".00");
    
    
    /**
     * Toast显示
     * 
     * @param context
     * @param text
     */
    public static  void showToast(Context context, CharSequence text) {
        if (null == toast) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
