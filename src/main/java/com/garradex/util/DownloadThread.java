/*
 * Downloads an APK on a background thread into a folder under the app's root path, and reports
 * progress to the UpdateManager that started it. It writes into that manager's shared fields
 * (savePath and progress) and posts message 1 after each read and message 2 when the stream ends.
 * The manager's handler turns those messages into progress-bar updates and installation. The
 * transfer happens only when external storage is mounted, and the progress dialog is dismissed at
 * the end in every case that reaches it.
 */
package com.garradex.util;

import android.os.Environment;

import com.garradex.config.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateManager manager;

	DownloadThread(UpdateManager manager) {
		this.manager = manager;
	}

	public void run() {
		try {
			// 判断SD卡是否存在，并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径
				manager.savePath = PrefKeys.ROOT_PATH + "apk/";
				URL url = new URL(manager.downloadUrl);
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				InputStream is = null;
				FileOutputStream fos = null;
				// The inner try/finally makes the stream and connection cleanup run even when a
				// read or write throws.
				try {
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				is = conn.getInputStream();

				File file = new File(manager.savePath);
				// 判断文件目录是否存在
				if (!file.exists()) {
					file.mkdirs();
				}
				// The file name is fixed and must match the name installApk opens.
				File apkFile = new File(manager.savePath, "绿源商户版.apk");
				fos = new FileOutputStream(apkFile);
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];
				// 写入到文件中
				do {
					int numRead = is.read(buf);
					count += numRead;
					// 计算进度条位置
					manager.progress = (int) (((float) count / length) * 100);
					// 更新进度
					manager.handler.sendEmptyMessage(1);
					// A read of zero or fewer bytes ends the loop, and message 2 tells the handler
					// to start installation.
					if (numRead <= 0) {
						// 下载完成
						manager.handler.sendEmptyMessage(2);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numRead);
				} while (!manager.cancelled);// 取消后停止下载
				} finally {
					// The nested finally blocks still close the input stream and disconnect if
					// closing the output stream fails.
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						if (is != null) {
							is.close();
						}
						conn.disconnect();
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 取消下载对话框显示
		manager.progressDialog.dismiss();
	}
}
