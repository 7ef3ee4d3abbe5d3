/*
 * Downloads an APK and installs it. start2 stores the URL, shows a non-cancelable progress dialog
 * and starts a DownloadThread. That thread fills the package-visible fields (savePath, progress)
 * and posts to handler, which updates the dialog and finally calls installApk. A cancelled flag is
 * polled by the download loop between reads.
 */
package com.garradex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * SD卡下载
 * 
 */
 public class UpdateManager {
	private Context context;
	UpdateProgressDialog progressDialog;

	int progress;
	boolean cancelled = false;
	String savePath;
	String downloadUrl;

	/**
	 * A no-argument Handler binds to the constructing thread's looper, so this manager must be
	 * created on a thread that has a Looper, normally the main thread.
	 */
	Handler handler = new UpdateHandler(this);

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showProgressAndDownload() {
		progressDialog = new UpdateProgressDialog(context);
        progressDialog.create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		download();
	}

	/**
	 * 下载apk文件
	 */
	private void download() {
		// 启动新线程下载软件
		new DownloadThread(this).start();
	}

	/**
	 * 安装APK文件
	 */
	final void installApk() {
		// Uses savePath set by the download thread and the same fixed file name, so nothing is
		// installed if the download never wrote the file.
		File apkfile = new File(savePath, "绿源商户版.apk");
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);//安装还是使用隐式intent
		// NEW_TASK is needed because the stored Context may not be an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public void start2(String apkUrl) {
		this.downloadUrl = apkUrl;
		showProgressAndDownload();
	}
}
