package com.garradex.util;

/**
 * 调用者需要实现的对话框回调接口
 */
public interface AmountListener {
    /**
     *
     * @param amount 对话框中数量编辑框数值
     */
    void onConfirm(int amount);

}
