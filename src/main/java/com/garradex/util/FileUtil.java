/*
 * Keeps files under a "formats" folder on external storage: it creates sub-folders, saves bitmaps
 * as JPEG, checks for and deletes single files, and removes the whole folder tree. Each path is
 * the directory string followed directly by the caller's name.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	// 获得我们所创建的文件夹directory的绝对路径。
	public static String directory = Environment.getExternalStorageDirectory()
			+ "/formats/";

	// 创建目录文件夹
	public static File createDir(String adress) {
		// mkdir makes only the last folder level, and the File is returned whether or not it was
		// created or the card is mounted.
		File dirFile = new File((directory + adress));
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			System.out.println("createSDDir:" + dirFile.getAbsolutePath());
			System.out.println("createSDDir:" + dirFile.mkdir());
		}
		return dirFile;
	}

	// 删除
	public static void deleteDir() {
		deleteDir(new File(directory));
	}

	private static void deleteDir(File dir) {
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;

		// Files are deleted and sub-folders recursed into first, because a folder can only be
		// removed once it is empty.
		for (File file : dir.listFiles()) {
			if (file.isFile())
				file.delete(); // 删除所有文件
			else if (file.isDirectory())
				deleteDir(file); // 递规的方式删除文件夹
		}
		dir.delete();// 删除目录本身
	}

	// 保存图片
	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			// An empty name checks the base folder itself.
			if (!exists("")) {
				createDir("");
			}
			File f = new File(directory, picName + ".JPEG");
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			try {
				// Quality 90 on the 0 to 100 scale; an exception from compress is caught here and
				// the stream is still flushed and closed.
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (Exception e) {
			}
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	// 判断文件是否存在
	public static boolean exists(String fileName) {
		File file = new File(directory + fileName);
		file.isFile();
		return file.exists();
	}

	// 删除特定文件
	public static void deleteFile(String fileName) {
		File file = new File(directory + fileName);
		if (file.isFile()) {
			file.delete();
		}
		file.exists();
	}
}
