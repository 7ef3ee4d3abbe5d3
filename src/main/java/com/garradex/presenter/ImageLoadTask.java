package com.garradex.presenter;

import android.graphics.Bitmap;
import android.os.Message;

import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;

import java.io.IOException;

/**
 * Scales each path in pathCache from index sampleSize onward, so files already processed are not
 * redone.
 */
class ImageLoadTask implements Runnable {


    final RefundPresenter presenter;

    ImageLoadTask(final RefundPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // sampleSize is the index of the next path and advances after a file is scaled and saved,
        // or when the file cannot be read or written.
        while (ImageUtil.sampleSize!=ImageUtil.pathCache.size()){
            try {
                String fileName = ImageUtil.pathCache.get(ImageUtil.sampleSize);
                //将图片等比缩放成小图
                Bitmap scaledBitmap = ImageUtil.loadScaledBitmap(fileName);
                // Keeps the text between the last '/' and the last '.', or the whole file name
                // when it has no dot; for example, "/a/b/photo.jpg" becomes "photo".
                int start = fileName.lastIndexOf("/")+1;
                int end = fileName.lastIndexOf(".");
                fileName = fileName.substring(start, end < start ? fileName.length() : end);

                //将图片暂存在cache内，发送消息通知已处理完成
                ImageUtil.bitmapCache.add(scaledBitmap);
                //对图片文件名去除扩展，并持久化到磁盘
                FileUtil.saveBitmap(scaledBitmap,fileName+"");
                ImageUtil.sampleSize+=1;

                Message message = new Message();
                message.what = 1;
                presenter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                ImageUtil.sampleSize+=1;
                //TODO:文件读写异常需提示
            }
        }
        //发消息：图片处理完成
        Message message = new Message();
        message.what = 1;
        presenter.handler.sendMessage(message);
    }
}
