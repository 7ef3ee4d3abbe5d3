/*
 * Runs on the looper of the thread that created it; for message code 1, which ImageLoadTask posts,
 * it shows the shared bitmap cache in the refund view; it ignores every other code.
 */
package com.garradex.presenter;

import android.os.Handler;
import android.os.Message;

import com.garradex.util.ImageUtil;

class RefundImageHandler extends Handler {

    final RefundPresenter presenter;

    RefundImageHandler(final RefundPresenter presenter){

        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            case 1: //显示已选图片
                presenter.view.showImages(ImageUtil.bitmapCache);
                break;
            default:

                break;
        }

        super.handleMessage(msg);
    }
}
