/*
 * Handles the two picture sources for URefundActivity: the camera choice hands off to openCamera,
 * and the photo choice opens TestPicActivity with a MAX_IMAGE extra of 10.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.util.PhotoPickerCallback;

class RefundPicPickerCallback
  implements PhotoPickerCallback
{
  final URefundActivity activity;
  
  RefundPicPickerCallback(URefundActivity paramURefundActivity)
  {
    this.activity = paramURefundActivity;
  }
  
  @Override
  public void onCameraSelected()
  {
    this.activity.openCamera();
  }
  
  @Override
  public void onPhotoSelected()
  {
    Intent localIntent = new Intent(this.activity.context, TestPicActivity.class);
    localIntent.putExtra("MAX_IMAGE", 10);
    this.activity.startActivity(localIntent);
  }
}
