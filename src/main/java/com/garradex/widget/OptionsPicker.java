package com.garradex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Three wheel columns side by side in the given view group. With linkage the second column lists
 * the children of the first column's item, and the third those of the second's.
 */
class OptionsPicker {

    /** Screen height in px, from OptionsDataHolder. */
    int data;

    final WheelView wheel1;
    final WheelView wheel2;
    final WheelView wheel3;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    OptionsPicker(View view) {
        Context context = view.getContext();
        ViewGroup group = (ViewGroup) view;
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel3 = new WheelView(context);
        group.addView(wheel1, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        group.addView(wheel2, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        group.addView(wheel3, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                   ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // The text is a fortieth of the screen height high.
        int textSize = data / 40;
        wheel1.setTextSize(textSize);
        wheel2.setTextSize(textSize);
        wheel3.setTextSize(textSize);
        wheel1.setAdapter(new ArrayWheelAdapter(options1Items));
        showSecond(0);
        OptionsLinkageListener listener = linkage ? new OptionsLinkageListener(this) : null;
        wheel1.setOnItemSelectedListener(listener);
        wheel2.setOnItemSelectedListener(listener);
    }

    /**
     * Fills the second column with the children of first-column item option1, and the third with
     * those of its first child.
     */
    void showSecond(int option1) {
        ArrayList<String> items = option1 < options2Items.size() ? options2Items.get(option1) : new ArrayList<String>();
        wheel2.setAdapter(new ArrayWheelAdapter(items));
        showThird(option1, 0);
    }

    void showThird(int option1, int option2) {
        ArrayList<String> items = new ArrayList<String>();
        if (option1 < options3Items.size() && option2 < options3Items.get(option1).size()) {
            items = options3Items.get(option1).get(option2);
        }
        wheel3.setAdapter(new ArrayWheelAdapter(items));
    }

    void setLabels(String label1, String label2, String label3) {
        wheel1.setLabel(label1);
        wheel2.setLabel(label2);
        wheel3.setLabel(label3);
    }

    /**
     * Set in column order, so with linkage each column is filled before it is set.
     */
    void setCurrentItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem()};
    }
}
