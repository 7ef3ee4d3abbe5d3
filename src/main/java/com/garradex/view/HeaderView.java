package com.garradex.view;

public interface HeaderView extends BaseView{
    /**
     * Adds title and subtitle getters to the four BaseView methods.
     */
    String getTitle();
    String getSubtitle();
}
