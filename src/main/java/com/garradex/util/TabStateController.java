/*
 * Switches a row of tab icons and labels between selected and unselected looks. The image views,
 * label views and both icon arrays are parallel by index, and select() walks the image views and
 * restyles every tab on each call.
 */
package com.garradex.util;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Tab选中状态控制器
 */
public class TabStateController {

    private List<ImageView> imageViews;
    private Integer[] unselectedIcons;
    private Integer[] selectedIcons;
    private List<TextView> textViews;
    /**
     * Parsed once per instance. Which pair of colors is used depends on mode.
     */
    private int colorGrey   = Color.parseColor("#9D9D9D");
    private int colorWhite  = Color.parseColor("#FFFFFF");
    private int colorYellow = Color.parseColor("#FFCC00");
    private int colorGold   = Color.parseColor("#F0CA00");
    /**
     * Mode 0 uses yellow for the selected label and grey for the others. Any other value uses gold
     * for the selected label and white for the others.
     */
    private int mode        = 0; // 0与其他值使用不同的文字配色

    public TabStateController(List<ImageView> imageViews,
                              Integer[] unselectedIcons,
                              Integer[] selectedIcons,
                              List<TextView> textViews, int mode) {
        this.imageViews = imageViews;
        this.unselectedIcons = unselectedIcons;
        this.selectedIcons = selectedIcons;
        this.textViews = textViews;
        this.mode = mode;
    }

    /**
     * textViews and both icon arrays must be at least as long as imageViews, or indexing throws.
     * An index outside the range leaves every tab unselected. Example: with three tabs and mode 0,
     * select(1) gives tab 1 its selected icon and a yellow label, while tabs 0 and 2 get
     * unselected icons and grey labels.
     */
    public void select(int index) {
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == index) {
                imageViews.get(i).setImageResource(selectedIcons[i]);
                if (this.mode == 0) {
                    textViews.get(i).setTextColor(colorYellow);
                } else {
                    textViews.get(i).setTextColor(colorGold);
                }
            } else {
                imageViews.get(i).setImageResource(unselectedIcons[i]);
                if (this.mode == 0) {
                    textViews.get(i).setTextColor(colorGrey);
                } else {
                    textViews.get(i).setTextColor(colorWhite);
                }
            }
        }
    }

}
