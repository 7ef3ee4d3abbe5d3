package com.garradex.view;

public interface HeaderView extends BaseView{
    /**
     * Adds username and subtitle getters to the four BaseView methods.
     */
    String getUsername();
    String getSubtitle();
}
