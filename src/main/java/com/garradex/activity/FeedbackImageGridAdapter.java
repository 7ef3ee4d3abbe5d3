/*
 * Shows the feedback screen's picked images from the shared ImageUtil.bitmapCache as a grid with
 * one trailing add-picture cell. loadImages starts an ImageLoadRunnable on a new thread, which
 * decodes pending paths into that cache. The runnable posts what-1 messages to imageHandler, and
 * the handler redraws the activity's image adapter on the thread it is bound to.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.util.ImageUtil;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 *Feedback图片的设置
 */
public class FeedbackImageGridAdapter extends BaseAdapter {
    final UNewFeedbackActivity feedbackActivity;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    /**
     * Created with the adapter, so it binds to the Looper of the thread that builds the adapter;
     * the loader thread's messages are handled there.
     */
    Handler imageHandler = new ImageGridHandler(this);

    public FeedbackImageGridAdapter(UNewFeedbackActivity activity,Context context) {
        feedbackActivity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }

    public void loadImages() {
        // Each call starts a separate thread that reads and advances the shared ImageUtil
        // counters.
        new Thread(new ImageLoadRunnable(this)).start();
    }

    @Override
    public int getCount() {
        // One more than the cached bitmaps, because the last cell is the add button. With 2
        // bitmaps the count is 3, and position 2 shows the add icon.
        return ImageUtil.bitmapCache.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        // Views are recycled, with the ImageView kept in the tag so it is looked up only once per
        // inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ImageGridViewHolder(this);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        // A recycled view may have been hidden by the position 5 rule below, so visibility is
        // reset first.
        holder.imageView.setVisibility(View.VISIBLE);
        if (position == ImageUtil.bitmapCache.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                    feedbackActivity.getResources(), R.drawable.icon_addpic_unfocused));
        } else {
            holder.imageView.setImageBitmap(ImageUtil.bitmapCache.get(position));
        }
        // Position 5 is hidden whatever it holds. With exactly five cached images this is the add
        // cell, so the add button disappears.
        if (position == 5) {
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
