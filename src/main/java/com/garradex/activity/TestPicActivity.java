/*
 * Lists the device's photo albums in a grid. onCreate initializes the ImageBucketHelper singleton
 * with the application context, then loadImages fetches the album groups and decodes a default
 * bitmap into a static field. initViews builds the grid from those groups, so loadImages must run
 * first. Finally the activity stores itself in the static instance field.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.garradex.adapter.ImageBucketAdapter;
import com.garradex.util.ImageBucketHelper;
import com.garradex.util.ItemGroup;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class TestPicActivity extends Activity {

	List<ItemGroup> imageItems;
	GridView gridView;
	ImageBucketAdapter gridAdapter;
	ImageBucketHelper bucketHelper;
	/**
	 * Static, so after the first onCreate the decoded placeholder image can be read without a
	 * reference to this activity.
	 */
	public static Bitmap defaultBitmap;
	TextView cancelButton;

	private void loadImages() {

		// false is passed through unchanged to getItemGroups.
		imageItems = bucketHelper.getItemGroups(false);//获得相册
		defaultBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_addpic_unfocused);
	}

	private void initViews() {
		cancelButton=(TextView) findViewById(R.id.quxiao);

		gridView = (GridView) findViewById(R.id.gridview);
		// imageItems must already be loaded, since the adapter is built from it.
		gridAdapter = new ImageBucketAdapter(this, imageItems);
		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new TestPicItemClickListener(this));
		cancelButton.setOnClickListener(new TestPicBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		bucketHelper = ImageBucketHelper.getInstance();
		// The application context is passed so the helper does not hold on to this activity.
		bucketHelper.init(getApplicationContext());
		loadImages();
		initViews();

		// Set last, once the views are built, so code reading instance finds a fully created
		// activity.
		instance = this;
	}

	public static Activity instance = null;


}
