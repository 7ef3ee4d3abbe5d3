/*
 * List adapter for the refund details screen's images. Its data lives in the activity's imageUrls
 * field, not in the adapter. setImages replaces that field and redraws, and each row loads its URL
 * into an ImageView through the shared ImageLoader.
 */
package com.garradex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class RefundImageAdapter
  extends BaseAdapter
{
  final UOrderRefundDetailsActivity activity;
  
  RefundImageAdapter(UOrderRefundDetailsActivity paramUOrderRefundDetailsActivity)
  {
    super();
    this.activity = paramUOrderRefundDetailsActivity;
  }
  
  public void setImages(List<String> paramList)
  {
    this.activity.imageUrls = paramList;
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    // Reads the activity's list directly, so the list must be non-null whenever the adapter is
    // attached.
    return this.activity.imageUrls.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.activity.imageUrls.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localObject = paramView;
    if (localObject == null) {
      // A row is inflated only when no recycled view is offered. A recycled row keeps its layout
      // and only gets a new image.
      localObject = View.inflate(this.activity.context, R.layout.activity_uorderrefunddetails_img_item, null);
    }
    ImageView localImageView = (ImageView)ViewFinder.findViewCached((View)localObject, R.id.iv_details);
    ImageLoader.getInstance().displayImage((String)this.activity.imageUrls.get(paramInt), localImageView, ImageOptions.defaultImageOptions());
    return localObject;
  }
}
