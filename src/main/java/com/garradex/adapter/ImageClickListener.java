/*
 * Handles a tap on one thumbnail in the image picker by toggling that item's checked state. The
 * toggle is kept within a limit: the cached paths plus this adapter's picks must stay under
 * maxSelect. On each change it updates the row's tick and caption background, the adapter's
 * selectedCount and selectedMap, and tells the selection listener the new count. An unchecked item
 * tapped at the limit only triggers a message to the adapter's handler.
 */
package com.garradex.adapter;

import android.os.Message;
import android.view.View;

import com.garradex.util.ImageUtil;
import com.garradex.util.ValueItem;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ImageClickListener implements View.OnClickListener {
    final ImageSelectAdapter owner;
    private final int position;
    private final ValueItem item;
    private final ImageGridHolder holder;

    ImageClickListener(ImageSelectAdapter owner, int position, ValueItem item, ImageGridHolder holder) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final String imagePath = this.owner.items.get(position).value;
        // Example with maxSelect 5 and three cached paths: with one pick, 3 + 1 = 4 < 5, so a tap
        // toggles freely; with two picks the sum is 5, and the else branch below applies.
        if ((ImageUtil.pathCache.size() + this.owner.selectedCount) < this.owner.maxSelect) {
            this.item.checked = !item.checked;
            if (this.item.checked) {
                holder.selectIcon.setImageResource(R.drawable.icon_data_select);
                holder.nameView.setBackgroundResource(R.drawable.bgd_relatly_line);
                this.owner.selectedCount = this.owner.selectedCount + 1;
                if (this.owner.selectionListener != null) {
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                }

                // The path is both key and value, so the same path is stored only once.
                this.owner.selectedMap.put(imagePath, imagePath);
            } else if (!this.item.checked) {
                holder.selectIcon.setImageResource(-1);
                holder.nameView.setBackgroundColor(0);
                this.owner.selectedCount = this.owner.selectedCount - 1;
                if (this.owner.selectionListener != null) {
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                }
                this.owner.selectedMap.remove(imagePath);
            }
        } else if (ImageUtil.pathCache.size() + this.owner.selectedCount >= this.owner.maxSelect) {
            // At or over the limit, a checked item can still be unchecked, which brings the count
            // back under the limit.
            if (this.item.checked) {
                this.item.checked = !item.checked;
                holder.selectIcon.setImageResource(-1);
                holder.nameView.setBackgroundColor(0);
                this.owner.selectedCount = this.owner.selectedCount - 1;
                if (this.owner.selectionListener != null) {
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                }
                this.owner.selectedMap.remove(imagePath);
            } else {
                // Sends message 0 to the adapter's handler; the item, count and map stay as they
                // were.
                Message.obtain(this.owner.handler, 0).sendToTarget();
            }
        }

    }
}
