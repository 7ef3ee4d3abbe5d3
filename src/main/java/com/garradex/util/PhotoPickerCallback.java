/*
 * Callback telling the caller which image source the user chose in the picker dialog.
 */
package com.garradex.util;

/**
 * 回调接口，用户选择后调用
 */
public interface PhotoPickerCallback {
    void onPhotoSelected();
    void  onCameraSelected();
}
