package com.garradex.view;

/**
 * 购物车相关页面的View接口
 */
public interface CartView {
    /**
     * Does not extend BaseView. The cart number and the confirm password are read as strings.
     */
    void refreshCart();
    void clearCart();
    String getCartNo();
    String getConfirmPassword();
    void showFailure(String title);
}
