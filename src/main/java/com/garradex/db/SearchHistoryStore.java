/*
 * SQLite store for search keywords. insertRecord adds a row, queryRecords reads every row in
 * ascending _id order into RecordMsg objects, and deleteRecord removes one row by its _id. Each
 * call opens the database through the helper's getReadableDatabase or getWritableDatabase.
 */
package com.garradex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garradex.bean.RecordMsg;

import java.util.ArrayList;

/**
 * 搜索历史，按插入顺序保存（最早的在前）
 */
public class SearchHistoryStore extends SQLiteOpenHelper {
	private static final String TABLE = "search_history";

	public SearchHistoryStore(Context context) {
		// Version 1 with an empty onUpgrade, so raising the version would run onUpgrade and leave
		// the table as it is.
		super(context, "search_history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<RecordMsg> queryRecords() {
		ArrayList<RecordMsg> records = new ArrayList<RecordMsg>();
		// Ordering by the AUTOINCREMENT _id gives insertion order, and duplicate keywords are kept
		// as separate rows.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "_id", "msg" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			RecordMsg record = new RecordMsg();
			record.setId(cursor.getInt(0));
			record.setMsg(cursor.getString(1));
			records.add(record);
		}
		cursor.close();
		return records;
	}

	public void insertRecord(String keyword) {
		ContentValues values = new ContentValues();
		values.put("msg", keyword);
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void deleteRecord(int id) {
		getWritableDatabase().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}
}
