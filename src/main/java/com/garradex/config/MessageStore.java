/*
 * Keeps push notices in a local SQLite database through one shared helper instance. Writes turn a
 * Notice into a row with toValues, and every read goes through query, which maps each cursor row
 * back to a Notice. addNotice and saveNotice differ only in how they treat an _id that is already
 * stored; the remaining public methods are aliases of getMessages or clear.
 */
package com.garradex.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garradex.BaseApp;
import com.garradex.bean.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * Push notices kept in table db_notice. isread is "0" for unread and "1" for read.
 */
public class MessageStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "notice.db";
    private static final String TABLE = "db_notice";

    private static MessageStore instance;

    private MessageStore(Context context) {
        // Schema version 1; onUpgrade runs only when this number is raised.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized MessageStore getInstance() {
        if (instance == null) {
            // Uses the application context from BaseApp, so the helper is not tied to any one
            // screen; synchronized stops two threads from building two instances.
            instance = new MessageStore(BaseApp.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is INTEGER PRIMARY KEY, so each id is stored at most once; this is what makes
        // addNotice and saveNotice behave differently.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, time TEXT, content TEXT, isread TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ContentValues toValues(Notice notice) {
        ContentValues values = new ContentValues();
        values.put("_id", notice.id);
        values.put("time", notice.time);
        values.put("content", notice.content);
        values.put("isread", notice.isread);
        return values;
    }

    private List<Notice> query(String selection, String[] args) {
        List<Notice> notices = new ArrayList<Notice>();
        // Null columns select every column, and a null selection with null args returns every row,
        // in no set order.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Notice notice = new Notice();
                notice.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                notice.time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                notice.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                notice.isread = cursor.getString(cursor.getColumnIndexOrThrow("isread"));
                notices.add(notice);
            }
        } finally {
            // Closed in finally so that a failure while reading a row still releases the cursor.
            cursor.close();
        }
        return notices;
    }

    public List<Notice> getNotices() {
        return query(null, null);
    }

    public void addNotice(Notice notice) {
        // Plain insert: when the _id already exists, SQLite rejects the row and insert returns -1
        // without throwing, so the stored notice stays as it was.
        getWritableDatabase().insert(TABLE, null, toValues(notice));
    }

    public void saveNotice(Notice notice) {
        // Replace on conflict: a notice whose _id is already stored overwrites that row, for
        // example to save it again with isread set to "1".
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(notice), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Notice> getMessages(String isread) {
        // The status is bound as a ? argument, so it is compared as text and never spliced into
        // the SQL.
        return query("isread = ?", new String[]{isread});
    }

    public List<Notice> getMessagesByStatus(String isread) {
        // getMessagesByStatus, getMessagesByState and queryByState all return exactly what
        // getMessages returns.
        return getMessages(isread);
    }

    public List<Notice> getMessagesByState(String isread) {
        return getMessages(isread);
    }

    public List<Notice> queryByState(String isread) {
        return getMessages(isread);
    }

    public void clear() {
        // Deletes every row but keeps the table; clearAll does the same.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void clearAll() {
        clear();
    }
}
