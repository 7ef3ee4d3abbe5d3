/*
 * Lets the user write feedback, attach up to five camera photos and send both in one POST. Photos
 * pass through static lists in ImageUtil: onCreate empties them, takePhoto points the camera at a
 * new file, and onActivityResult records that file's path in pathCache. onResume then refreshes
 * the image grid. submitFeedback reads the bitmaps in ImageUtil.bitmapCache, encodes each one as
 * Base64 JPEG and wraps the text and images into a single Base64 payload field. The reply goes to
 * FeedbackSubmitCallback2.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garradex.api.RestUrlBuilder;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UNewFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    /**
     * Always this activity, set in onCreate, and used as the Context for preference reads in
     * submitFeedback.
     */
    private Context activity;
    Button submitButton;
    private ImageView backImage;

    GridView imageGrid;

    /**
     * Refreshed in initViews and again in every onResume.
     */
    FeedbackImageGridAdapter imageAdapter;

    /**
     * 当前图片路径，含名称
     */
    private String currentImagePath = "";

    /**
     * 把bitmap转换成base64字符串
     */
    public static String bitmapToBase64(Bitmap bmp) {
        // Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which breaks the output
        // into lines. A null bitmap or an IOException returns null. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still returns the bytes after close,
        // and the second close in finally is harmless.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bmp != null) {
                baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds two lists. params carries uid and userType from preferences, and pageParams carries
     * content plus one imgN entry per cached bitmap, in cache order. For example, two cached
     * bitmaps give content, img1 and img2. Both lists go to buildPayloadUrl, but the request body
     * holds only the single payload field.
     */
    void submitFeedback(final String content) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> pageParams = new ArrayList<NameValuePair>();
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(), ServerConfig.getInstance().getSecretKey());
        params.add(new BasicNameValuePair("uid", PrefsHelper.getString(activity, PrefKeys.keyUserId, "")));
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(activity, PrefKeys.keyUserType, "")));

        // 意见反馈内容和图片
        pageParams.add(new BasicNameValuePair("content", content));
        // Nothing in this class adds to bitmapCache: onCreate clears it and this loop only reads
        // it.
        for (int i = 0; i < ImageUtil.bitmapCache.size(); i++) {
            String imageString = bitmapToBase64(ImageUtil.bitmapCache.get(i));
            pageParams.add(new BasicNameValuePair("img" + (i + 1),
                    imageString));
        }

        // pageParams becomes a query string whose UTF-8 bytes are Base64 encoded, so each image
        // ends up Base64 encoded twice inside payload.
        String base64QueryString = urlBuilder.toQueryString(pageParams);
        List<NameValuePair2> params2 = new ArrayList<NameValuePair2>();
        try {
            params2.add(new NameValuePair2("payload", Base64.encodeToString(
                    base64QueryString.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = urlBuilder.buildPayloadUrl("C_CustomerFeedback", "",
                params, pageParams);
        LogUtil.debug("rrcc", ">>>>--UserFeedback--url=" + url);
        OkHttpUtils.post(url, new FeedbackSubmitCallback2(this),
                params2);
    }

    void initViews() {
        contentEdit = (EditText) findViewById(R.id.inputedt);
        submitButton = (Button) findViewById(R.id.tijao_btn);
        backImage = (ImageView) findViewById(R.id.backimg);

        submitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        imageGrid = (GridView) findViewById(R.id.noScrollgridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new FeedbackImageGridAdapter(this, this);
        // This refresh runs before onCreate clears the ImageUtil lists. The refresh in onResume,
        // which follows onCreate, brings the grid in line with the emptied lists.
        imageAdapter.refresh();
        imageGrid.setAdapter(imageAdapter);
        imageGrid
                .setOnItemClickListener(new FeedbackImageItemClickListener(this));
    }

    public void takePhoto() {
        // The photo is written to external storage, so without mounted storage only a toast is
        // shown and the camera is not started.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File vFile = new File(Environment.getExternalStorageDirectory()
                    + "/myimage/");
            if (!vFile.exists()) {
                vFile.mkdirs();
            }
            Intent itself = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(vFile, String.valueOf(System.currentTimeMillis())
                    + ".jpg");
            // Stored so onActivityResult can record where the camera wrote the picture. The result
            // Intent is not read for this.
            currentImagePath = f.getPath();
            itself.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            itself.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            // Request code 0 is the case handled in onActivityResult.
            startActivityForResult(itself, 0);
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // -1 is Activity.RESULT_OK, so a cancelled capture adds nothing. Once pathCache
                // holds five paths, further photos can still be taken, but their paths are not
                // kept.
                if (ImageUtil.pathCache.size() < 5) {
                    if (resultCode == -1) {
                        ImageUtil.pathCache.add(currentImagePath);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                this.finish();
                break;
            case R.id.tijao_btn:
                // Text is trimmed before the emptiness check and before sending, so input of only
                // spaces is refused with a toast.
                if (contentEdit.getText().toString().trim().length() > 0) {
                    showLoading("提交中...");
                    // Disabled before the request is sent, so further taps cannot start a second
                    // submission.
                    submitButton.setClickable(false);
                    submitFeedback(contentEdit.getText().toString().trim());
                } else {
                    Toast.makeText(this, "请输入意见", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ufeedback_new);
        activity = this;

        initViews();

        // These ImageUtil lists and sampleSize are static and outlive the activity. Resetting them
        // here means a new feedback screen starts with no images from an earlier visit.
        ImageUtil.bitmapCache.clear();
        ImageUtil.pathCache.clear();
        ImageUtil.sampleSize = 0;
        FileUtil.deleteDir();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("rrcc", "newfeedbackActivity ondestory");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Refreshed on each return to the front, after onActivityResult has added the photo taken
        // while the camera was in front.
        imageAdapter.refresh();
        super.onResume();
    }

}
