/*
 * Backs the feedback photo grid with the shared ImageUtil.bitmapCache plus one trailing
 * add-picture cell. loadBitmaps starts a BitmapLoaderTask thread, which fills the cache and posts
 * what=1 messages to handler. The handler then notifies the activity's photoAdapter. getView reads
 * the cache directly, so getItem and getItemId return placeholders.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garradex.util.ImageUtil;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int selectedIndex = -1;
    final UFeedbackDetailActivity activity;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the adapter, and that thread needs a looper.
     */
    Handler handler = new GridRefreshHandler(this);

    public PhotoGridAdapter(UFeedbackDetailActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadBitmaps();
    }

    public void loadBitmaps() {
        new Thread(new BitmapLoaderTask(this)).start();
    }

    @Override
    public int getCount() {
        // One extra cell for the add slot: three cached bitmaps give a count of four.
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
        GridViewHolder holder = null;
        System.out.println("测试下表=" + position);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new GridViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Visibility is reset because a recycled cell may have been hidden at position 5.
        holder.imageView.setVisibility(View.VISIBLE);
        if (position == ImageUtil.bitmapCache.size()) {
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_addpic_unfocused);
            holder.imageView.setImageBitmap(b);
        } else {
            holder.imageView.setImageBitmap(ImageUtil.bitmapCache.get(position));
        }

        // The cell at position 5 is hidden. With five cached bitmaps that cell is the add slot, so
        // no add cell appears.
        if (position == 5) {
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
