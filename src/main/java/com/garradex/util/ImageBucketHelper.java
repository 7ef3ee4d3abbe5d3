/*
 * Singleton that reads every image row from the external MediaStore and groups the rows by bucket
 * name into ItemGroup objects of ValueItem entries. init must be called with a Context before
 * getItemGroups. The last result is cached until a refresh is requested, and a null cursor caches
 * an empty list.
 */
package com.garradex.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取相册：按目录分组的图片列表
 */
public class ImageBucketHelper {
	private static ImageBucketHelper instance = new ImageBucketHelper();
	private Context context;
	private List<ItemGroup> itemGroups;

	public static ImageBucketHelper getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * refresh为false时返回上次读取的结果
	 */
	public List<ItemGroup> getItemGroups(boolean refresh) {
		if (itemGroups != null && !refresh) {
			return itemGroups;
		}
		// LinkedHashMap merges all rows of one bucket and keeps the groups in the order their
		// first image came from the cursor.
		LinkedHashMap<String, ItemGroup> groups = new LinkedHashMap<String, ItemGroup>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketName = cursor.getString(1);
				ItemGroup group = groups.get(bucketName);
				if (group == null) {
					group = new ItemGroup();
					group.name = bucketName;
					group.items = new ArrayList<ValueItem>();
					groups.put(bucketName, group);
				}
				// name为缩略图路径，value为原图路径；相册里两者相同
				ValueItem item = new ValueItem();
				item.id = cursor.getString(0);
				item.name = cursor.getString(3);
				item.value = cursor.getString(3);
				group.items.add(item);
				// Updated on every row, so after the loop count equals the group's number of
				// items.
				group.count = group.items.size();
			}
			cursor.close();
		}
		itemGroups = new ArrayList<ItemGroup>(groups.values());
		return itemGroups;
	}
}
