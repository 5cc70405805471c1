/*
 * SQLite store for pending events: table eventlist holds an auto id, the event text and a time in
 * milliseconds. A lazily created singleton, bound to XLSSEventManager's context, backs three
 * synchronized static operations: insert one event, read events up to a time in id order, and
 * delete events up to a time. Each does nothing, or returns an empty list, while the manager has
 * no context.
 */
package com.dalsalia.xlss;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsalia.xlss.bean.DBEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待上报事件的数据库：每条为事件 json 与记录时间（毫秒）。
 */
class EDBHelper extends SQLiteOpenHelper {

    private static final String TABLE = "eventlist";

    /**
     * Built on first use from XLSSEventManager.getContext; the null-context checks in each
     * operation keep it from being built without one.
     */
    private static EDBHelper sInstance;

    private EDBHelper(Context context) {
        super(context, EConstant.DB_NAME, null, EConstant.DB_VERSION);
    }

    private static synchronized EDBHelper get() {
        if (sInstance == null) {
            sInstance = new EDBHelper(XLSSEventManager.getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, time INTEGER)");
    }

    /**
     * Left empty, so a change of DB_VERSION keeps the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All static methods lock the class, so inserts, reads and deletes never interleave with one
     * another.
     */
    static synchronized void addEventData(DBEventBean bean) {
        if (XLSSEventManager.getContext() == null || bean == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event", bean.getEventStr());
        // The time is stored as a number; a missing or non-numeric time becomes the current time.
        values.put("time", parseTime(bean.getTime()));
        get().getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 记录时间不晚于 date（毫秒）的事件
     */
    static synchronized List<DBEventBean> getEventListByDate(String date) {
        List<DBEventBean> list = new ArrayList<>();
        if (XLSSEventManager.getContext() == null) {
            return list;
        }
        // Reading and deleting use the same cutoff. A read followed by a delete with the same date
        // removes the rows that were read, plus any row added in between whose time is no later
        // than the cutoff.
        Cursor cursor = get().getReadableDatabase().query(TABLE, new String[]{"event", "time"},
                "time <= ?", new String[]{String.valueOf(parseTime(date))}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                // The stored long is handed back as decimal text.
                list.add(new DBEventBean(cursor.getString(0), String.valueOf(cursor.getLong(1))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static synchronized void deleteEventListByDate(String date) {
        if (XLSSEventManager.getContext() == null) {
            return;
        }
        get().getWritableDatabase().delete(TABLE, "time <= ?", new String[]{String.valueOf(parseTime(date))});
    }

    /**
     * For example, "12345" parses to 12345, while null or "abc" gives the current time, so a bad
     * cutoff selects everything recorded so far.
     */
    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
