package com.garradex.util;

/**
 * 调用者需要实现的对话框回调接口
 */
public interface RefundListener {
    /**
     *
     * @param amount 对话框中数量编辑框数值
     */
    void onConfirm(int amount);

    /**
     * @param msg 数量为空时的提示信息
     */
    void onError(String msg);

}
