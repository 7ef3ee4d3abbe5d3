/*
 * Shows a full-screen popup anchored at the bottom with camera, album and cancel buttons as soon
 * as it is constructed. Each button's listener calls back into this window: the camera one runs
 * takePhoto, the album one starts TestPicActivity, and all three dismiss the popup. takePhoto
 * launches the system camera, asking it to write a new JPEG under external storage, and records
 * that file's path in photoPath.
 */
package com.garradex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class PhotoPopupWindow extends PopupWindow {
	/**
	 * Package-visible so AlbumClickListener can start activities with it; takePhoto casts it to
	 * Activity, so it must be one for the camera path.
	 */
	Context context;
	/**
	 * Empty until takePhoto runs, then the path of the file the camera was asked to write.
	 */
	private String photoPath = "";
	
	@SuppressWarnings("deprecation")
	public PhotoPopupWindow(Context context, View parent){
		this.context = context;
        View view = View.inflate(context, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
   
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so the focusable, outside-touchable popup can be dismissed
        // by touching outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown here, before the buttons are wired, so constructing it is enough to
        // display it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
   
        // photo popup button
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new CameraClickListener(this));
        bt2.setOnClickListener(new AlbumClickListener(this));
        bt3.setOnClickListener(new CancelClickListener(this));
    }
   
    public void takePhoto() {
   	 // Without mounted external storage no file can be prepared, so a long toast is shown instead.
   	 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File eventFile = new File(Environment.getExternalStorageDirectory()
					+ "/myimage/");
			if (!eventFile.exists()) {
				eventFile.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The name is the current time in milliseconds plus .jpg, e.g. 1234.jpg for a clock
			// reading of 1234, so shots taken in different milliseconds get separate files.
			File file = new File(eventFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
			photoPath = file.getPath();
			Uri uri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			((Activity) context).startActivityForResult(intent, 0);
		} else {
			Toast.makeText(context, "没有储存卡", Toast.LENGTH_LONG).show();
		}
    }
}
