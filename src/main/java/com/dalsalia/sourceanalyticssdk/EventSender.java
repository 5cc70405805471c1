/*
 * Caches events in a local SQLite table and uploads them as a form POST to the configured server
 * URL, at most 50 per request. An upload starts when the row count after an insert reaches the
 * batch size, on a periodic timer, or when flush is called directly. The sending flag keeps only
 * one request in flight at a time. Rows are read oldest first by id, and a successful request
 * deletes just the ids it sent, so rows added meanwhile or left by a failed request go out with a
 * later flush.
 */
package com.dalsalia.sourceanalyticssdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import com.dalsalia.sourceanalyticssdk.device.HashUtils;
import com.dalsalia.sourceanalyticssdk.network.HttpMethod2;
import com.dalsalia.sourceanalyticssdk.network.HttpRequest;
import com.dalsalia.sourceanalyticssdk.network.HttpResponse;
import com.dalsalia.sourceanalyticssdk.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;

/**
 * 事件先存入本地数据库，累计到 batchSize 条或每隔 flush 间隔上报一次。
 * 上报为表单 POST：data_list 为事件的 json 数组（开启压缩时为 gzip 后的 Base64），
 * gzip 为 "1" 或 "0"，crc 为 data_list 的摘要。成功后删除已上报的事件；没有上报地址时事件留在本地。
 */
class EventSender {

    /**
     * Row limit for one request, separate from the batch size that triggers an upload.
     */
    private static final int MAX_EVENTS_PER_REQUEST = 50;
    /**
     * Created by the first getInstance call.
     */
    private static EventSender sInstance;

    private final SourceDataAPI api;
    private final EventDbHelper dbHelper;
    /**
     * True while a request is in flight; read and written under this object's lock, and reset in
     * both callbacks.
     */
    private boolean sending;

    private EventSender(Context context, SourceDataAPI api) {
        this.api = api;
        this.dbHelper = new EventDbHelper(context);
        // Floor of 5000 ms: an unset interval of 0, or one of 2000, becomes 5000.
        long interval = Math.max(5000, api.getFlushInterval());
        // Daemon timer, so it does not keep the process alive; it only posts flush to the task
        // thread, first after one interval and then every interval.
        new Timer("SD.FlushTimer", true).schedule(new TimerTask() {
            @Override
            public void run() {
                TaskDispatcher.getInstance().execute(EventSender.this::flush);
            }
        }, interval, interval);
    }

    static synchronized EventSender getInstance(Context context, SourceDataAPI api) {
        if (sInstance == null) {
            // Uses the application context so the helper holds no activity; later calls ignore
            // their arguments and return the first instance.
            sInstance = new EventSender(context.getApplicationContext(), api);
        }
        return sInstance;
    }

    void sendEvent(String type, JSONObject event) {
        int count = dbHelper.add(type, event.toString());
        // A batch size below 1 counts as 1, so every event triggers a flush; with batch size 3,
        // the third stored row triggers it. The count includes rows left over from failed uploads.
        if (count >= Math.max(1, api.getBatchSize())) {
            flush();
        }
    }

    /**
     * 上报最早的一批事件；上一次上报未结束时不重复发送
     */
    synchronized void flush() {
        String url = api.getServerUrl();
        // With no URL, events just pile up in the table.
        if (sending || TextUtils.isEmpty(url)) {
            return;
        }
        final List<Long> ids = new ArrayList<>();
        JSONArray events = new JSONArray();
        // Rows whose data does not parse are logged and skipped.
        dbHelper.read(MAX_EVENTS_PER_REQUEST, ids, events);
        if (ids.isEmpty()) {
            return;
        }
        String dataList = events.toString();
        boolean gzip = api.isCompressEnabled();
        if (gzip) {
            // Replaces the JSON text with the Base64 form of its gzip bytes.
            dataList = compress(dataList);
        }
        Map<String, String> params = new HashMap<>();
        params.put("data_list", dataList);
        params.put("gzip", gzip ? "1" : "0");
        // Hash of the exact string sent in data_list, whether compressed or not.
        params.put("crc", HashUtils.hash(dataList));
        // Set only once a request is about to start, so the early returns above leave it false.
        sending = true;
        new HttpRequest.Builder(HttpMethod2.POST, url)
                .setQueryParams(params)
                .setCallback(new ResponseCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Deletes only the rows read for this request; rows inserted during the
                        // request stay.
                        dbHelper.delete(ids);
                        // The flag is reset under the same lock that flush holds.
                        synchronized (EventSender.this) {
                            sending = false;
                        }
                        Logger.debug("SD.EventSender", "sent " + ids.size() + " events");
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        // Nothing is deleted, so the next flush sends these rows again.
                        synchronized (EventSender.this) {
                            sending = false;
                        }
                        Logger.debug("SD.EventSender", "send failed: " + response.statusCode);
                    }
                })
                .execute();
    }

    private static String compress(String data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // try-with-resources closes the stream before toByteArray, so the gzip trailer is
            // included; the Base64 output uses NO_WRAP and has no line breaks.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(data.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            SDLog.printStackTrace(e);
            // On any error the input is returned unchanged.
            return data;
        }
    }

    /**
     * 待上报事件表
     */
    private static class EventDbHelper extends SQLiteOpenHelper {

        EventDbHelper(Context context) {
            // Database version 1; onUpgrade does nothing.
            super(context, "sourcedata_events.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT ids grow in insertion order, and read relies on that to fetch the
            // oldest rows first.
            db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data TEXT, created_at INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * 存入一条，返回存入后的条数
         */
        synchronized int add(String type, String data) {
            // The insert and the count run under the same lock, so the count includes this row.
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("data", data);
            values.put("created_at", System.currentTimeMillis());
            db.insert("events", null, values);
            // Counts every cached row, not only new ones.
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM events", null)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }

        synchronized void read(int limit, List<Long> ids, JSONArray events) {
            // Ordered by id ascending, with the limit as LIMIT: with 120 cached rows and limit 50,
            // the first 50 ids are returned.
            try (Cursor cursor = getReadableDatabase().query("events", new String[]{"id", "data"},
                    null, null, null, null, "id", String.valueOf(limit))) {
                while (cursor.moveToNext()) {
                    try {
                        events.put(new JSONObject(cursor.getString(1)));
                        // The id is added only after its JSON parses, so ids and events stay in
                        // step.
                        ids.add(cursor.getLong(0));
                    } catch (Exception e) {
                        SDLog.printStackTrace(e);
                    }
                }
            }
        }

        synchronized void delete(List<Long> ids) {
            SQLiteDatabase db = getWritableDatabase();
            for (Long id : ids) {
                // One delete statement per id.
                db.delete("events", "id = ?", new String[]{String.valueOf(id)});
            }
        }
    }
}
