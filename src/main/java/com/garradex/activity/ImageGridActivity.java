/*
 * Shows a grid of images for selection. The image list comes from the "imagelist" extra and the
 * maximum from "MAX_IMAGE", which defaults to 5. The done button's label counts the entries in
 * ImageUtil.pathCache. onCreate must find the done button before initViews, which reads it.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.garradex.adapter.ImageSelectAdapter;
import com.garradex.util.ImageBucketHelper;
import com.garradex.util.ImageUtil;
import com.garradex.util.ValueItem;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ImageGridActivity extends Activity {
    List<ValueItem> imageList;
    ImageSelectAdapter gridAdapter;
    Button doneButton;
    GridView gridView;
    int maxImages;
    ImageBucketHelper imageManager;
    Handler handler = new ImageGridToastHandler(this);

    private void initViews() {
        TextView cancelText = (TextView) findViewById(R.id.quxiao);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        cancelText.setOnClickListener(new ImageGridCancelClickListener(this)); 
        gridAdapter = new ImageSelectAdapter(this, imageList, handler);
        gridAdapter.setMaxSelect(maxImages);
        gridView.setAdapter(gridAdapter);
        // An empty cache hides the done button. Three cached paths show "完成(3)".
        if (ImageUtil.pathCache.size() <= 0) {
            doneButton.setVisibility(View.GONE);
        } else {
            doneButton.setText("完成(" + ImageUtil.pathCache.size() + ")");
        }

        gridAdapter.setSelectionListener(new ImageGridSelectionListener(this));
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        // Falls back to a maximum of 5 when the extra is absent.
        maxImages = getIntent().getIntExtra("MAX_IMAGE", 5);
        imageManager = ImageBucketHelper.getInstance();
        imageManager.init(getApplicationContext());
        imageList = (List<ValueItem>) getIntent().getSerializableExtra("imagelist");//序列化对象
        // Found before initViews because initViews sets this button's visibility and text.
        doneButton = (Button) findViewById(R.id.bt);
        this.initViews();
        doneButton.setOnClickListener(new ImageGridDoneClickListener(this));    

    
    }

    
}
