package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upload of one media file of a post to the clip upload server (FeedHost.getClipUploadUrl), as task manager
 * tasks: first the CRC-16 of the file's bytes (Crc16Task), then the bytes themselves with that check value
 * (ChunkUploadTask; the whole file is one chunk). The server answers with the file's handle (MenuEntry: vid, md5,
 * url, uploaded), which the post's commit step sends with the post (PostUploadTask). This class uploads one
 * attachment and marks it uploaded; UploadTask uploads a bare file; UploadResult is an upload already done.
 */
public class ChunkUploadTasks<T extends MediaAttachment> extends TaskManager.ChainTask<MenuEntry> implements TypedItem {
    public static final String TYPE = "chunk-upload-tasks";

    /** Restores the upload of an attachment from {"type", "attachment": the attachment as its own typed JSON}. */
    public static final JsonParser3.TypedJsonParser<ChunkUploadTasks<?>> PARSER = new JsonParser3.TypedJsonParser<ChunkUploadTasks<?>>() {
        @NonNull
        @Override
        public String getType() {
            return TYPE;
        }

        @Override
        public ChunkUploadTasks<?> parse(@NonNull JSONObject json) throws JSONException {
            MediaAttachment attachment = ParserRegistry.getInstance().parse(json.getJSONObject("attachment"));
            if (attachment == null) {
                throw new JSONException("attachment can not be parsed.");
            }
            return new ChunkUploadTasks<>(attachment);
        }
    };

    @NonNull
    public final T attachment;

    public ChunkUploadTasks(@NonNull T attachment) {
        this(attachment, Chunk.whole(attachment.file));
    }

    private ChunkUploadTasks(@NonNull T attachment, @NonNull Chunk chunk) {
        super(new Crc16Task(chunk), new ChunkUploadTask(chunk, attachment.getType()));
        this.attachment = attachment;
    }

    @NonNull
    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void run(@NonNull TaskManager.TaskCallback<MenuEntry> callback) {
        super.run(new TaskManager.TaskCallback<MenuEntry>() {
            @Override
            public void onProgress() {
                callback.onProgress();
            }

            @Override
            public void onResult(@Nullable MenuEntry handle) {
                attachment.uploaded = handle != null && handle.enable;
                callback.onResult(handle);
            }

            @Override
            public void onError(@NonNull Exception e) {
                attachment.retryCount++;
                callback.onError(e);
            }

            @Override
            public void onPause() {
                callback.onPause();
            }

            @Override
            public void onStart() {
                callback.onStart();
            }
        });
    }

    /** The upload server's address; null until the social config names one. */
    @Nullable
    static Uri uploadUri() {
        URL url = App.appState().getNewsFeedBackend().userInfoSync.getClipUploadUrl(null);
        return url == null ? null : Uri.parse(url.toString());
    }

    static Chunk readChunk(@NonNull JSONObject json) {
        return new Chunk(new File(json.optString("path")), Uri.parse(json.optString("url")), json.optInt("index"),
                json.optLong("begin"), json.optLong("end"));
    }

    /** A byte range [begin, end) of a file, and where it is uploaded to. */
    public static class Chunk {
        @NonNull
        public final File file;
        @NonNull
        public final Uri url;
        public final int index;
        public final long begin;
        public final long end;

        public Chunk(@NonNull File file, @NonNull Uri url, int index, long begin, long end) {
            this.file = file;
            this.url = url;
            this.index = index;
            this.begin = begin;
            this.end = end;
        }

        /** The whole file as the one chunk of its upload. */
        @NonNull
        static Chunk whole(@NonNull File file) {
            Uri url = uploadUri();
            return new Chunk(file, url == null ? Uri.EMPTY : url, 0, 0, file.length());
        }

        @NonNull
        byte[] read() throws IOException {
            byte[] bytes = new byte[(int) (end - begin)];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(begin);
                in.readFully(bytes);
            }
            return bytes;
        }
    }

    /** The CRC-16 (CCITT, initial value 0xFFFF) of a chunk's bytes. */
    public static final class Crc16Task extends TaskManager.Task2.BlockingTask<Integer> {
        /** Reads what AdSdkInitializer writes for the task: id, priority, status, result, param (the chunk). */
        public static final JsonParser3<Object> PARSER = json -> new Crc16Task(json.optString("id"), json.optInt("priority", 0),
                FootballNavigationHelper.indexOfValue(json.optInt("status")),
                json.has("result") ? Integer.valueOf(json.optInt("result")) : null, readChunk(json.getJSONObject("param")));
        /** Writes the task as PARSER reads it. */
        public static final JsonSerializer jsonCodec = new AdSdkInitializer();

        @NonNull
        public final String id;
        @NonNull
        public final Chunk param;

        public Crc16Task(@NonNull Chunk param) {
            this.id = taskId;
            this.param = param;
        }

        public Crc16Task(@NonNull String id, int priority, int status, @Nullable Integer result, @NonNull Chunk param) {
            super(priority, status, result, id);
            this.id = id;
            this.param = param;
        }

        @Override
        public Integer call() throws Exception {
            int crc = 0xFFFF;
            for (byte b : param.read()) {
                crc ^= (b & 0xFF) << 8;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
                crc &= 0xFFFF;
            }
            return crc;
        }
    }

    /**
     * Sends a chunk's bytes with their CRC-16 (the value the step before hands on) to the chunk's address; the
     * server's answer is the uploaded file's handle.
     */
    public static final class ChunkUploadTask extends TaskManager.Task2.ChainStep<Integer, MenuEntry> {
        /** Reads what DownloadJsonHelper writes for the task: id, priority, status, param, result, chunk, handle, source. */
        public static final JsonParser3<Object> PARSER = json -> {
            JSONObject handleJson = json.optJSONObject("handle");
            MenuEntry handle = handleJson == null ? null : (MenuEntry) MenuEntry.DEFAULT.parse(handleJson);
            // The result is the handle the server answered, so it is there only once the chunk went up.
            return new ChunkUploadTask(json.optString("id"), json.optInt("priority", 0),
                    FootballNavigationHelper.indexOfValue(json.optInt("status")),
                    json.has("param") ? Integer.valueOf(json.optInt("param")) : null,
                    json.has("result") ? handle : null, readChunk(json.getJSONObject("chunk")), handle, json.optString("source", null));
        };
        /** Writes the task as PARSER reads it. */
        public static final JsonSerializer jsonCodec = new DownloadJsonHelper();

        @NonNull
        public final String id;
        @NonNull
        public final Chunk chunk;
        /** The file's handle: not uploaded until the server has the chunk, then the one it answered. */
        @Nullable
        public MenuEntry handle;
        /** What the file is (the attachment's type). */
        @Nullable
        public final String source;
        /** The check value the chunk was sent with. */
        @Nullable
        public Integer param;

        public ChunkUploadTask(@NonNull Chunk chunk, @Nullable String source) {
            super(0);
            this.id = taskId;
            this.chunk = chunk;
            this.source = source;
            this.handle = new MenuEntry("", null, null, false);
        }

        public ChunkUploadTask(@NonNull String id, int priority, int status, @Nullable Object param, @Nullable Object result,
                @NonNull Chunk chunk, @Nullable MenuEntry handle, @Nullable String source) {
            // A stored task's result may be whether the chunk went up (JsonCodecs.parse): the handle is what it answered.
            super(id, priority, status, param, result instanceof Boolean ? ((Boolean) result ? handle : null) : result);
            this.id = id;
            this.param = (Integer) param;
            this.chunk = chunk;
            this.handle = handle;
            this.source = source;
        }

        @Override
        public void run(Object value, RunCallback callback) {
            param = (Integer) value;
            App.backgroundExecutor.execute(() -> {
                try {
                    MenuEntry uploaded = upload();
                    handle = uploaded;
                    callback.onResult(uploaded);
                } catch (IOException | JSONException e) {
                    callback.onError(e);
                }
            });
        }

        @NonNull
        private MenuEntry upload() throws IOException, JSONException {
            if (Uri.EMPTY.equals(chunk.url)) {
                throw new IOException("Clip Upload host empty.");
            }
            Uri url = chunk.url.buildUpon()
                    .appendQueryParameter("index", String.valueOf(chunk.index))
                    .appendQueryParameter("begin", String.valueOf(chunk.begin))
                    .appendQueryParameter("end", String.valueOf(chunk.end))
                    .appendQueryParameter("size", String.valueOf(chunk.file.length()))
                    .appendQueryParameter("crc16", param == null ? "" : String.format(Locale.US, "%04x", param))
                    .appendQueryParameter("type", source == null ? "" : source)
                    .build();
            Request request = new Request.Builder().url(url.toString())
                    .post(RequestBody.create(chunk.read(), MediaType.parse("application/octet-stream"))).build();
            try (Response response = App.okHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("Upload failed: " + response.code());
                }
                JSONObject json = new JSONObject(response.body().string());
                JSONObject data = json.optJSONObject("data");
                return (MenuEntry) MenuEntry.DEFAULT.parse(data != null ? data : json);
            }
        }
    }

    /** The upload of a bare file: its CRC-16, then its bytes as one chunk. */
    public static final class UploadTask extends TaskManager.ChainTask<MenuEntry> {
        /** Writes the task as AppEventHandler.parse reads it: id, priority, status, its CRC and chunk steps. */
        public static final JsonSerializer SERIALIZER = new JsonSerializer2(8);

        @NonNull
        public final String id;
        @NonNull
        public final File file;
        /** What a stored upload had already answered, kept as it was stored. */
        @Nullable
        public String savedResult;

        public UploadTask(@NonNull String id, int priority, int status, @NonNull Crc16Task crc,
                @NonNull TaskManager.Task2[] chunks) {
            super(id, priority, status, crc, steps(chunks));
            this.id = id;
            this.file = crc.param.file;
        }

        public UploadTask(@NonNull String id, int priority, int status, @Nullable String result, @NonNull File file) {
            this(id, priority, status, file, Chunk.whole(file));
            this.savedResult = result;
        }

        private UploadTask(@NonNull String id, int priority, int status, @NonNull File file, @NonNull Chunk chunk) {
            super(id, priority, status, new Crc16Task(chunk), new ChunkUploadTask(chunk, null));
            this.id = id;
            this.file = file;
        }

        @NonNull
        private static TaskManager.Task2.ChainStep<?, ?>[] steps(@NonNull TaskManager.Task2[] chunks) {
            TaskManager.Task2.ChainStep<?, ?>[] steps = new TaskManager.Task2.ChainStep<?, ?>[chunks.length];
            for (int i = 0; i < chunks.length; i++) {
                steps[i] = (TaskManager.Task2.ChainStep<?, ?>) chunks[i];
            }
            return steps;
        }
    }

    /** An upload already done, as stored: its handle is its result. */
    public static final class UploadResult extends TaskManager.Task2.BlockingTask<MenuEntry> {
        @Nullable
        public final String id;
        @Nullable
        public final String param;
        @Nullable
        public final String format;

        public UploadResult(int priority, int status, @Nullable MenuEntry entry, @Nullable String id, @Nullable String param,
                @Nullable String format) {
            super(priority, status, entry, id == null ? "" : id);
            this.id = id;
            this.param = param;
            this.format = format;
        }

        @Override
        public MenuEntry call() throws Exception {
            if (result == null) {
                throw new IOException("The upload has no handle.");
            }
            return result;
        }
    }
}
