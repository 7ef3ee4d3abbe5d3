/*
 * Disk cache of downloaded images kept in the app's files directory, so entries survive restarts.
 * Each key maps to a file named by the hex of its hashCode. loadBitmap streams the URL into that
 * file and then decodes it, getBitmap decodes an existing file, and clearCache deletes every file
 * in the folder.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garradex.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片的磁盘缓存，按key保存，下次启动仍可读取（启动页图片）
 */
public class BitmapCacheUtil {
	private static final String TAG = "BitmapCacheUtil";

	private static File getCacheDir() {
		File dir = new File(BaseApp.getContext().getFilesDir(), "bitmap_cache");
		dir.mkdirs();
		return dir;
	}

	private static File getCacheFile(String key) {
		// Keys are hashed, so two keys with the same hashCode share one file. String.valueOf turns
		// a null key into "null" instead of throwing.
		return new File(getCacheDir(), Integer.toHexString(String.valueOf(key).hashCode()));
	}

	/**
	 * 读取缓存的图片，没有时返回null
	 */
	public static Bitmap getBitmap(String key) {
		File file = getCacheFile(key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * 下载图片并按key缓存，失败时返回null
	 */
	public static Bitmap loadBitmap(String url, String key) {
		File file = getCacheFile(key);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = null;
			OutputStream out = null;
			try {
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				in = conn.getInputStream();
				out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignored) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignored) {
					}
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			LogUtil.logError(TAG, "load " + url, e);
			// A failed or partial download leaves no file behind, so getBitmap never decodes a
			// truncated image.
			file.delete();
			return null;
		}
		// The image is decoded from the saved file. If the body cannot be decoded, decodeFile
		// returns null but the file stays cached.
		return BitmapFactory.decodeFile(file.getPath());
	}

	public static void clearCache() {
		File[] files = getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
