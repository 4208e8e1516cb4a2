package com.opera.android.http;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BufferedHttpResponse;
import unnamed.CachedResponse;
import unnamed.HttpResponse;

/**
 * The HttpCache of preloaded pages: responses kept by url in memory, up to a size in KB, and those
 * allowed on disk also in an SQLite table, so they outlive the process. Oldest entries leave first.
 */
public final class DiskCache extends HttpCache {
    @NonNull
    public final String tableName = "responses";
    /** The same map as {@link #memoryCache}. */
    @NonNull
    public final MemoryCache entries;
    public int nextId;
    @NonNull
    private final Handler handler;

    public DiskCache(@NonNull String path, int maxSizeBytes) {
        super(new MemoryCache(Math.max(1, maxSizeBytes / 1024)));
        entries = memoryCache;
        HandlerThread thread = new HandlerThread("HttpCache");
        thread.start();
        handler = new Handler(thread.getLooper());
        try {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " (id INTEGER PRIMARY KEY, url TEXT NOT NULL, status INTEGER, headers TEXT, body BLOB)");
            database = db;
            try {
                restore(db);
            } catch (SQLException e) {
                db.close();
                throw e;
            }
        } catch (SQLException e) {
            database = null;
        }
    }

    /** Puts the rows of earlier runs back into the map, oldest first, so the size limit keeps the newest. */
    private void restore(@NonNull SQLiteDatabase db) {
        try (Cursor cursor = db.query(tableName, new String[]{"id", "url", "length(body)"}, null, null, null, null,
                "id ASC")) {
            synchronized (entries) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    nextId = Math.max(nextId, id + 1);
                    entries.put(cursor.getString(1), new DiskEntry(db, tableName, id, cursor.getLong(2)));
                }
            }
        }
    }

    @Nullable
    @Override
    public HttpResponse get(@NonNull String url) {
        MemoryEntry entry;
        synchronized (entries) {
            entry = entries.get(url);
        }
        return entry != null ? entry.getResponse() : null;
    }

    @Override
    public void post(@NonNull Runnable task) {
        handler.post(task);
    }

    /** A response kept in memory only. */
    public static class MemoryEntry {
        /** Body size in bytes. */
        public final long size;
        @Nullable
        private final CachedResponse response;

        public MemoryEntry(@NonNull BufferedHttpResponse response) {
            this.response = response;
            this.size = Math.max(0, response.getContentLength());
        }

        MemoryEntry(long size) {
            this.response = null;
            this.size = size;
        }

        @Nullable
        public CachedResponse getResponse() {
            return response;
        }
    }

    /** A response stored as a database row, read back when asked for. */
    public static final class DiskEntry extends MemoryEntry {
        @NonNull
        private final SQLiteDatabase database;
        @NonNull
        private final String tableName;
        public final int id;

        /** Writes the response as row id; throws IllegalStateException when it can't be written. */
        public DiskEntry(@NonNull SQLiteDatabase database, @NonNull String tableName, @NonNull String url, int id,
                @NonNull BufferedHttpResponse response) {
            super(Math.max(0, response.getContentLength()));
            this.database = database;
            this.tableName = tableName;
            this.id = id;
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("url", url);
            values.put("status", response.getStatusCode());
            values.put("headers", encodeHeaders(response.getHeaders()));
            values.put("body", response.getBody());
            try {
                if (database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0) {
                    throw new IllegalStateException("cache row not written");
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        DiskEntry(@NonNull SQLiteDatabase database, @NonNull String tableName, int id, long size) {
            super(size);
            this.database = database;
            this.tableName = tableName;
            this.id = id;
        }

        @Nullable
        @Override
        public CachedResponse getResponse() {
            if (!database.isOpen()) return null;
            try (Cursor cursor = database.query(tableName, new String[]{"status", "headers", "body"}, "id=?",
                    new String[]{String.valueOf(id)}, null, null, null)) {
                if (!cursor.moveToFirst()) return null;
                return new CachedResponse(cursor.getInt(0), decodeHeaders(cursor.getString(1)), cursor.getBlob(2));
            } catch (SQLException | IllegalStateException e) {
                return null;
            }
        }

        /** Deletes the row once the entry has left the cache. */
        public void release() {
            if (!database.isOpen()) return;
            try {
                database.delete(tableName, "id=?", new String[]{String.valueOf(id)});
            } catch (SQLException | IllegalStateException ignored) {
                // the row goes with the next clear
            }
        }
    }

    @NonNull
    static String encodeHeaders(@NonNull Map<String, List<String>> headers) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null) json.put(entry.getKey(), new JSONArray(entry.getValue()));
            }
        } catch (JSONException ignored) {
            // a header that can't be stored is left out
        }
        return json.toString();
    }

    @NonNull
    static Map<String, List<String>> decodeHeaders(@Nullable String text) {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        if (text == null) return headers;
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray values = json.getJSONArray(name);
                List<String> list = new ArrayList<>(values.length());
                for (int i = 0; i < values.length(); i++) list.add(values.getString(i));
                headers.put(name, list);
            }
        } catch (JSONException ignored) {
            // unreadable headers count as none
        }
        return headers;
    }
}
