/*
 * Decodes an image file at a reduced size so that neither side exceeds 1000 pixels, then rotates
 * it upright using the EXIF orientation tag. The file is read twice: once for its bounds only,
 * then for the sampled pixels.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtil {

	public static int sampleSize = 0;
	public static boolean cacheEnabled = true;
	public static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
	public static List<String> pathCache = new ArrayList<String>();

	public static Bitmap loadScaledBitmap(String filePath) throws IOException {
		Log.d("mallapp", "path==" + filePath);
		BufferedInputStream is;
		BitmapFactory.Options options;
		int scale = 0;

		is = new BufferedInputStream(new FileInputStream(new File(filePath)));
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated; the stream is spent, so it is reopened below.
		BitmapFactory.decodeStream(is, null, options);
		is.close();

		// 缩小到宽高均不超过1000像素
		while ((options.outWidth >> scale > 1000)
				|| (options.outHeight >> scale > 1000)) {
			// Halves both sides until they fit, e.g. 3000x2000 stops at scale 2 because 750 and
			// 500 are within 1000.
			scale++;
		}

		is = new BufferedInputStream(new FileInputStream(new File(filePath)));
		// A sample size of 2^scale, here 4, makes the decoder return about a quarter of each side.
		options.inSampleSize = (int) Math.pow(2d, scale);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		is.close();
		if (bitmap == null) {
			throw new IOException("Cannot decode image: " + filePath);
		}

		
		int degree = readExifRotation(filePath);
		Matrix m = new Matrix();
		// A degree of 0 leaves the matrix as identity, so no turn is applied.
		m.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);

		
	}

	public static int readExifRotation(String imageFile) {

		// Orientations other than the three rotations, and a failure to read the file, give 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(imageFile);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
