package com.garradex.view;

/**
 * 账户业务相关的View接口
 */
public interface AccountView extends BaseView{

}
