/*
 * Adds only showError, taking a reason, to the BaseView callbacks.
 */
package com.garradex.view;

/**
 * 处理某个确定操作的View接口
 */
public interface SimpleActionView extends BaseView {
    void showError(String reason);
}
