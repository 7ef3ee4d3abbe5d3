/*
 * Shows one customer feedback thread and lets the user reply with text and camera photos, or close
 * the thread. onCreate reads the feedback id and type from the intent, shows a loading state and
 * starts an asynchronous GET; bindDetail turns the JSON reply into the list and decides whether
 * the reply controls stay visible. The continue button clears the shared ImageUtil caches and
 * opens a bottom popup with a text box, a photo grid and a submit button, while takePhoto and
 * onActivityResult add captured file paths to ImageUtil.pathCache. Replies and closing both POST
 * to the same resource, with their form fields packed into one Base64 "payload" field.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garradex.adapter.FeedbackDetailAdapter;
import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.util.FileUtil;
import com.garradex.util.ImageUtil;
import com.garradex.util.LogUtil;
import com.garradex.util.NameValuePair2;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.PhotoPopupWindow;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 任务反馈详情
 */
public class UFeedbackDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText inputEditText;// 输入框
    private android.widget.Button continueButton;
    private android.widget.Button closeButton;
    private android.widget.ImageView backImage;
    /**
     * Set to this activity in onCreate before any request is built, because every request reads
     * uid and userType from preferences through it.
     */
    Context context;

    ListView feedbackListView;
    LinearLayout feedbackLayout;
    FeedbackDetailAdapter feedbackAdapter;
    /**
     * Both come from intent extras in onCreate. feedbackId is the resource id for the detail GET
     * and for the reply and close POSTs; feedbackType decides in bindDetail whether the reply
     * controls are shown.
     */
    String feedbackId, feedbackType;
    /**
     * File path of the most recent camera request, written by takePhoto just before the camera
     * starts so onActivityResult knows which file the camera filled.
     */
    private String ImagePath = "";
    /**
     * Both are created only when the reply popup is built, and are replaced each time it is
     * opened.
     */
    GridView photoGridView;
    PhotoGridAdapter photoAdapter;

    // 拍照的请求码，对应onActivityResult的requestCode
    private final static int CAMERA_REQUEST_CODE = 0;

    /**
     * Compresses the bitmap to JPEG in memory and Base64-encodes the bytes, for sending images as
     * form fields in replyFeedback. Returns null when the bitmap is null or writing fails.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail, so each encoded image is comparatively large.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, so the string holds newlines.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context has to be assigned before loadDetail, which reads preferences through it.
        context = UFeedbackDetailActivity.this;
        setContentView(R.layout.activity_ufeedback_detail);
        initViews();
        // Extra keys are case-sensitive: "FeedbackID" and "Feedbacktype" must match exactly what
        // the starting screen put in.
        feedbackId = getIntent().getStringExtra("FeedbackID");
        feedbackType = getIntent().getStringExtra("Feedbacktype");
        /**
         * 第一次Activity时 需要加载
         */
        showLoading("加载中...");
        // The request is asynchronous; the loading indicator shown above stays up until something
        // dismisses it.
        loadDetail(feedbackId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("applog", "UFeedbackDetailActivity onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Runs after onActivityResult has added a new photo. photoAdapter exists only after the
        // reply popup has been shown once. Before that, refresh throws and the exception is ignored.
        try {
            photoAdapter.refresh();
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Builds a PhotoPopupWindow anchored at v; the instance is not kept in a field.
     */
    public void showpopwindow(View v) {
        new PhotoPopupWindow(this, v);
    }


    void initViews() {
        inputEditText = (EditText) findViewById(R.id.inputedt);
        continueButton = (android.widget.Button) findViewById(R.id.jixu_btn);
        closeButton = (android.widget.Button) findViewById(R.id.guanbi_btn);
        backImage = (android.widget.ImageView) findViewById(R.id.backimg);
        feedbackListView = (ListView) findViewById(R.id.feedback_listview);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    public void takePhoto() {
        // Without mounted external storage there is nowhere to write the photo, so only a toast is
        // shown and no camera is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = new File(Environment.getExternalStorageDirectory() + "/myimage/");
            if (!f.exists()) {
                f.mkdirs();
            }
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Names the file by the current time in milliseconds, e.g. 1500000000000.jpg, so each
            // capture gets its own file in the myimage folder.
            File file = new File(f, String.valueOf(System.currentTimeMillis()) + ".jpg");
            ImagePath = file.getPath();
            // EXTRA_OUTPUT tells the camera to write the full image into that file, which is why
            // the result is taken from ImagePath and not from the returned intent.
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(i, CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(UFeedbackDetailActivity.this, "没有储存卡",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // pathCache holds at most five paths: with four stored a successful capture is
                // added as the fifth, and with five stored later captures are dropped. A cancelled
                // capture adds nothing.
                if (ImageUtil.pathCache.size() < 5) {
                    if (resultCode == RESULT_OK) {
                        ImageUtil.pathCache.add(ImagePath);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds a GET URL for the "C_CustomerFeedback" resource with the given id plus the user's uid
     * and userType query values, which default to empty strings when not stored. The response goes
     * to a FeedbackDetailCallback that holds this activity.
     */
    final void loadDetail(String orderId) {
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAppKey());
        ArrayList<NameValuePair> paramsGet = new ArrayList<NameValuePair>();
        paramsGet.add(new BasicNameValuePair("uid", PrefsHelper
                .getString(
                        context, PrefKeys.UID, "")));
        paramsGet.add(new BasicNameValuePair("userType", PrefsHelper
                .getString(
                        context, PrefKeys.USER_TYPE, "")));
        String url = builder.buildGetUrl("C_CustomerFeedback", orderId,
                paramsGet);
        LogUtil.debug("applog", ">>>>--OrderDetail url=" + url);

        OkHttpUtils.get(url, new FeedbackDetailCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.jixu_btn:
                // 清空已选图片后弹出回复窗口
                ImageUtil.bitmapCache.clear();
                ImageUtil.pathCache.clear();
                ImageUtil.sampleSize = 0;
                FileUtil.deleteDir();
                showPopupWindow(v, context);
                break;
            case R.id.guanbi_btn:
                // The loading indicator is shown first because the close request returns
                // asynchronously.
                showLoading("正在提交...");
                closeFeedback(feedbackId);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭反馈
     */
    private void closeFeedback(String orderId) {
        // Sends a POST with actionType "halt" for the feedback in feedbackId; the response goes to
        // a UFeedbackDetailCallback holding this activity.
        ArrayList<NameValuePair> paramsGet = new ArrayList<NameValuePair>();
        ArrayList<NameValuePair> paramsPost = new ArrayList<NameValuePair>();
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAppKey());
        paramsGet.add(new BasicNameValuePair("uid", PrefsHelper
                .getString(
                        context, PrefKeys.UID, "")));
        paramsGet.add(new BasicNameValuePair("userType", PrefsHelper
                .getString(
                        context, PrefKeys.USER_TYPE, "")));

        paramsPost.add(new BasicNameValuePair("actionType", "halt"));

        // POST参数以Base64编码后放在payload中提交
        String payload = builder.buildPayload(paramsPost);
        List<NameValuePair2> paramsPost2 = new ArrayList<NameValuePair2>();
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch is not
            // reached in practice.
            paramsPost2.add(new NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The unencoded POST parameters are handed to the URL builder as well as being carried in
        // the payload.
        String url = builder.buildPostUrl("C_CustomerFeedback",
                feedbackId, paramsGet,
                paramsPost);
        OkHttpUtils.post(url, new UFeedbackDetailCallback(this), paramsPost2);
    }


    /**
     * Inflates the reply layout into a popup that fills the width and hugs its content, shows it
     * at the bottom of the screen and wires the submit button, photo grid and dismiss handling.
     * Calling it also creates photoAdapter, which is what lets onResume refresh the grid later.
     */
    public void showPopupWindow(View v, final Context context) {
        View view = LayoutInflater.from(UFeedbackDetailActivity.this).inflate(
                R.layout.activity_ufeedback_detailpopuwindow, null);
        // The last argument makes the popup focusable so its text box can take keyboard input.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable dw = getResources().getDrawable(R.drawable.back);
        // A background drawable is set so that touches outside the popup can dismiss it, together
        // with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Fades the whole activity window to 40 % opacity while the popup is showing.
        setWindowAlpha(0.4f);
        popupWindow
                .showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Button tijiaoButton = (android.widget.Button) view
                .findViewById(R.id.tijao_btn);
        // Looked up in the popup view, not the activity layout, so the submit listener reads the
        // text typed in the popup.
        EditText inputEditText = (EditText) view.findViewById(R.id.inputedt);
        tijiaoButton.setOnClickListener(new UFeedbackReplySubmitListener(
                this, inputEditText, tijiaoButton, popupWindow, context));
        photoGridView = (GridView) view
                .findViewById(R.id.noScrollgridview1);
        photoGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // refresh is called before the adapter is attached, so the grid starts from the current
        // contents of the image caches, which the continue button has just emptied.
        photoAdapter = new PhotoGridAdapter(this, context);
        photoAdapter.refresh();
        photoGridView.setAdapter(photoAdapter);
        // Each item click gets the same anchor view v that the popup was shown from.
        photoGridView
                .setOnItemClickListener(new PhotoItemClickListener(this, v, context));

        popupWindow.setOnDismissListener(new PopupDismissListener(
                this));
    }

    /**
     * Writes the alpha into the window attributes and adds FLAG_DIM_BEHIND; setAttributes is
     * needed for the change to take effect.
     */
    void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; // 透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Sends a POST with actionType "reply", the reply text and one Base64 JPEG per cached bitmap,
     * for the feedback in feedbackId. titleString is only handed on to the FeedbackSubmitCallback
     * that receives the response.
     */
    void replyFeedback(String strContent, String titleString) {
        ArrayList<NameValuePair> paramsGet = new ArrayList<NameValuePair>();
        ArrayList<NameValuePair> paramsPost = new ArrayList<NameValuePair>();
        RestUrlBuilder builder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAppKey());
        paramsGet.add(new BasicNameValuePair("uid", PrefsHelper
                .getString(
                        context, PrefKeys.UID, "")));
        paramsGet.add(new BasicNameValuePair("userType", PrefsHelper
                .getString(
                        context, PrefKeys.USER_TYPE, "")));

        paramsPost.add(new BasicNameValuePair("actionType", "reply"));
        paramsPost.add(new BasicNameValuePair("content", strContent));

        // Image fields are numbered from 1: with two cached bitmaps the parameters are img1 and
        // img2. They are read from bitmapCache, not from the photo paths.
        for (int i = 0; i < ImageUtil.bitmapCache.size(); i++) {
            String persionBase64 = bitmapToBase64(ImageUtil.bitmapCache.get(i));
            paramsPost.add(new BasicNameValuePair("img" + (i + 1), persionBase64));
        }

        // POST参数以Base64编码后放在payload中提交
        String payload = builder.buildPayload(paramsPost);
        List<NameValuePair2> paramsPost2 = new ArrayList<NameValuePair2>();
        try {
            paramsPost2.add(new NameValuePair2("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String url = builder.buildPostUrl("C_CustomerFeedback",
                feedbackId, paramsGet,
                paramsPost);
        OkHttpUtils.post(url, new FeedbackSubmitCallback(this, titleString), paramsPost2);
    }

    /**
     * Gson maps the response JSON onto UFeedbackDetailBean; fields missing from the JSON stay at
     * their defaults.
     */
    UFeedbackDetailBean parseDetail(String data) {
        return new Gson().fromJson(data, UFeedbackDetailBean.class);
    }

    /**
     * Parses the JSON, puts the bean's feedback list into a new FeedbackDetailAdapter, then shows
     * or hides the reply area.
     */
    final void bindDetail(String data) {
        final UFeedbackDetailBean.CallInfo taskData = parseDetail(data)
                .getCallInfo();
        feedbackAdapter = new FeedbackDetailAdapter(this, taskData.getFeedback_list());
        feedbackListView.setAdapter(feedbackAdapter);
        //加载完消息详情之后检查任务状态，如果是已关闭，隐藏反馈的编辑和提交按钮
        if (feedbackType.equals("3")) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            feedbackLayout.setVisibility(View.VISIBLE);
        }
    }
}
