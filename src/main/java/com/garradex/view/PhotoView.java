package com.garradex.view;

import android.graphics.Bitmap;

/**
 * 拍照上传view接口
 */
public interface PhotoView {
    /**
     * Declares its own showPrompt, since it does not extend BaseView.
     */
    String getPhotoName();
    String getPhotoPath();
    void showPhoto(Bitmap photo);

    void showPhotoWithName(String photoName, String photoPath);

    void showPrompt(String toast);

    void showHint(String hint);

    void showError(String errorMsg);

    void clearPhoto();
}
