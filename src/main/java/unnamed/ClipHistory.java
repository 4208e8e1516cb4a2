/*
 * Keeps a history of clip posts, newest first. Each post is stored as JSON in a disk cache keyed
 * by its id, while a separate id list records the order and is saved to preferences as
 * comma-separated text. The cache and the list are both created lazily on first get. If the cache
 * cannot be opened, size reports 0 and save does nothing. LoadHistoryTask later reads a copy of
 * the id list in the background, rebuilds the posts and puts day labels between them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.utilities.BackgroundTask;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClipHistory {

    /**
     * Single shared instance created by getInstance. It is volatile so that the double-checked
     * locking there publishes a fully constructed object to other threads.
     */
    @Nullable
    public static volatile ClipHistory instance;

    @NonNull
    public final DiskCache diskCache;
    @NonNull
    public final IdList idList;

    public ClipHistory() {
        diskCache = new DiskCache();
        Lazy.prepare(diskCache, null);
        idList = new IdList();
    }

    @NonNull
    public static ClipHistory getInstance() {
        if (instance == null) {
            synchronized (ClipHistory.class) {
                if (instance == null) {
                    instance = new ClipHistory();
                }
            }
        }
        return instance;
    }

    public int size() {
        // The cache is checked rather than the list, so a history whose disk store failed to open
        // reports 0 even if ids remain in preferences.
        if (diskCache.get() == null) {
            return 0;
        }
        return ((List<String>) idList.get()).size();
    }

    public void save(@NonNull ClipPost clip) {
        DiskLruCache cache = (DiskLruCache) diskCache.get();
        if (cache == null) return;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(clip.id);
            String clipId = clip.id;
            // an existing entry is removed first so that it moves to the front
            if (snapshot != null) {
                cache.remove(clipId);
                ((List<String>) idList.get()).remove(clipId);
            }
            // keep at most 100 entries by dropping the oldest one
            if (((List<String>) idList.get()).size() > 99) {
                String lastClipId = ((List<String>) idList.get()).get(((List<String>) idList.get()).size() - 1);
                cache.remove(lastClipId);
                ((List<String>) idList.get()).remove(lastClipId);
            }
            DiskLruCache.Editor editor = cache.edit(clipId);
            if (editor != null) {
                DiskLruCache.Editor.EntryOutputStream os = editor.newOutputStream();
                // committed stays false if write, close or commit throws. In that case the finally
                // block closes the stream again and aborts the edit instead of leaving it open.
                boolean committed = false;
                try {
                    os.write(ClipPost.SERIALIZER.toJson(clip).toString().getBytes());
                    os.close();
                    editor.commit();
                    committed = true;
                } finally {
                    if (!committed) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                        editor.abort();
                    }
                }
                // add to the beginning of the list
                ((List<String>) idList.get()).add(0, clipId);
            }
        } catch (IOException | JSONException ignored) {
        } finally {
            CloseQuietly.close(snapshot);
        }
        // This also runs after a caught IOException or JSONException, so removals made above are
        // persisted even when the new entry was not written.
        idList.store();
    }


    public final class DiskCache extends Lazy {
        @Override
        public final Object create() {
            // open receives a null directory when the cache directory or its path is missing or
            // empty. An IOException leaves cache null, which size and save treat as no history.
            DiskLruCache cache = null;
            try {
                File cacheDir = FileUtils.getCacheDirectory(null);
                String cacheDirStr = cacheDir == null ? null : cacheDir.getPath();
                cache = DiskLruCache.open(TextUtils.isEmpty(cacheDirStr) ? null
                        : new File(cacheDirStr + File.separator + "history_record"),
                        DeviceInfo.getVersionCode(), 10 * 1024 * 1024);
            } catch (IOException ignored) {
            }
            return cache;
        }
    }
    public static final class IdList extends Lazy {
        @Override
        public final Object create() {
            List<String> list = new ArrayList<>();
            PrefFile prefFile = PrefFile.SOCIAL;
            AppServices2.getInstance();
            // split leaves empty pieces for an empty string or doubled commas, and the loop skips
            // them, so "" gives an empty list and "a,,b" gives a and b.
            String idString = App.prefsFor(prefFile).getString("post_history_key_list", "");
            String[] ids = idString.split(",");
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) list.add(id);
            }
            // Each single call on the returned list is synchronized.
            return DesugarCollections.synchronizedList(list);
        }

        /** Writes the ids back as create reads them, so that the order outlives a restart. */
        public final void store() {
            App.prefsFor(PrefFile.SOCIAL).edit().putString("post_history_key_list", TextUtils.join(",", ((List<String>) get()).toArray())).apply();
        }
    }

    public static final class LoadHistoryTask extends BackgroundTask<Void, Void, List<ListItem2>> {
        @SuppressLint("StaticFieldLeak")
        @NonNull
        public final Context context;
        @NonNull
        public final DiskLruCache cache;
        @NonNull
        public final ArrayList<String> items;
        @NonNull
        public final HistoryCallback callback;

        public LoadHistoryTask(@NonNull Context context, @NonNull DiskLruCache diskLruCache,
                               @NonNull List<String> items, @NonNull HistoryCallback callback) {
            this.context = context;
            this.cache = diskLruCache;
            // The ids are copied, so later saves that change the shared list do not alter this
            // run's order or length.
            this.items = new ArrayList<>(items);
            this.callback = callback;
        }
        @Override
        public final List<ListItem2> doInBackground(@NonNull Void... voids) {
            List<ListItem2> list = new ArrayList<>();
            for (String clipId : items) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = cache.get(clipId);
                    if (snapshot == null) continue;
                    String jsonString = new String(CloseQuietly.readBytes(snapshot.streams[0]));
                    JSONObject obj = new JSONObject(jsonString);
                    ClipPost post = (ClipPost) ClipPost.CLIP_PARSER.parse(obj);
                    post.origin = "local_history";
                    KeyedEntry<ClipPost> clipEntry = new KeyedEntry<>(AdFlags.CLIP_HISTORY, post.id, post);
                    // The first post read always gets a label. After that, the last element of
                    // list is always a post, because every iteration that adds anything ends by
                    // adding clipEntry, so the payload cast below holds.
                    if (list.size() == 0) {
                        list.add(createHistoryEntry(context, post));
                    } else {
                        ClipPost lastClip = (ClipPost) list.get(list.size() - 1).payload;
                        long now = System.currentTimeMillis();
                        int lastClipIndex = CommonUtils.daysBetween(new Date(now), new Date(lastClip.video.historyTime));
                        int index = CommonUtils.daysBetween(new Date(now), new Date(post.video.historyTime));
                        // each day gets its own label; everything before yesterday shares one
                        if (lastClipIndex >= -1 && lastClipIndex != index) {
                            list.add(createHistoryEntry(context, post));
                        }
                    }
                    list.add(clipEntry);
                } catch (IOException | JSONException ignored) {
                } finally {
                    CloseQuietly.close(snapshot);
                }
            }
            return list;
        }

        @Override
        public final void onPostExecute(@NonNull List<ListItem2> result) {
            this.callback.onLoaded(result);
        }

        @NonNull
        public static ListItem2<String> createHistoryEntry(@NonNull Context context,
                                                          @NonNull ClipPost clipPost) {
            // An index of 0 or above keeps the first string id, -1 maps to the yesterday string
            // and anything below -1 to the early string. Each label gets a random UUID key so that
            // labels have distinct keys.
            int index = CommonUtils.daysBetween(new Date(), new Date(clipPost.video.historyTime));
            int stringId = StringIds.data_savings_bars_today;
            if (index != 0) {
                if (index == -1) {
                    stringId = StringIds.history_label_yesterday;
                } else if (index < -1) {
                    stringId = StringIds.history_label_early;
                }
            }
            return new ListItem2<>(AdFlags.LABEL, UUID.randomUUID().toString(),
                    context.getResources().getString(stringId));
        }
    }
}
