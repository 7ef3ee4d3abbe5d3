/*
 * Loading, toast and error-message callbacks shared by every interface that extends it.
 */
package com.garradex.view;

/**
 * 基类View接口
 */
public interface BaseView {
    void showLoading();
    void hideLoading();
    void showToast(String toast);
    void showErrorMessage(String toast);
}
