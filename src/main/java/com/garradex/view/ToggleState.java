/*
 * Reports whether a toggle is selected and whether it is enabled.
 */
package com.garradex.view;

/**
 * 切换按钮的View接口
 */
public interface ToggleState {
    boolean isSelected();

    boolean isEnabled();
}
