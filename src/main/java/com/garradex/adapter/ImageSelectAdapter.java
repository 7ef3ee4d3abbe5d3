/*
 * Lists images in a multi-select grid, loading thumbnails through a BitmapCache and showing each
 * item's checked state. The selection lives on the ValueItem objects and in selectedCount and
 * selectedMap, which ImageClickListener changes on every tap. The handler receives the message
 * sent when the limit blocks a pick, and selectionListener receives each new count.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.activity.BitmapCache;
import com.garradex.activity.BitmapDisplayer;
import com.garradex.util.ValueItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ImageSelectAdapter extends BaseAdapter {
    /**
     * Log tag that SelectImageCallback writes under.
     */
    final String tag = this.getClass().getSimpleName();
    List<ValueItem> items;
    SelectionChangeListener selectionListener = null;
    Activity activity;
    /**
     * Holds each picked image path as both key and value.
     */
    public Map<String, String> selectedMap = new HashMap<>();
    int selectedCount = 0;
    /**
     * The default limit of 5 is counted together with the size of ImageUtil.pathCache;
     * setMaxSelect changes it.
     */
    int maxSelect = 5;
    Handler handler;
    BitmapCache bitmapCache;
    /**
     * One callback serves every load and drops bitmaps whose path no longer matches the
     * thumbnail's tag.
     */
    BitmapDisplayer imageCallback = new SelectImageCallback(this);

    public ImageSelectAdapter(Activity activity, List<ValueItem> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    public void setMaxSelect(int i) {
        this.maxSelect = i;
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ImageGridHolder holder;
        if (convertView == null) {
            holder = new ImageGridHolder(this);
            convertView = View.inflate(this.activity, R.layout.item_image_grid, (ViewGroup) null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }

        ValueItem item = items.get(position);
        // The tag is set before loading so SelectImageCallback can compare it with the path of the
        // bitmap it receives and skip results for a view that has been reused.
        holder.thumbnail.setTag(item.value);
        this.bitmapCache.loadImage(holder.thumbnail, item.name, item.value, this.imageCallback);
        // Both states are set explicitly because a recycled row may still show the previous item's
        // tick.
        if (item.checked) {
            holder.selectIcon.setImageResource(R.drawable.icon_data_select);
            holder.nameView.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectIcon.setImageResource(-1);
            holder.nameView.setBackgroundColor(0);
        }

        // A new listener per bind captures this row's position, item and holder.
        holder.thumbnail.setOnClickListener(new ImageClickListener(this, position, item, holder));
        return convertView;
    }
}
