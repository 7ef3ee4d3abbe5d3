package com.garradex.view;

/**
 * 业务回调接口
 */
public interface ResultCallback {
    /**
     * 回调结果方法
     * @param requestCode 该请求的标志位
     * @param result 返回的结果
     */
    void showResult(int requestCode, String result);


    /**
     * 页面请求失败方法
     * @param issue 错误的信息
     */
    void showError(String issue);
}
