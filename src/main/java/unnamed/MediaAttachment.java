/*
 * Base for media attachments: it keeps a URI, a file, a size and a format, plus a retry count and
 * an uploaded flag. The image and video subclasses each add their dimensions and carry a typed
 * JSON parser and writer under the type "media-image" or "media-video", so an attachment can be
 * written to JSON and read back as the same subclass.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaAttachment extends Item implements TypedItem {
    public final long size;
    @NonNull
    public final File file;
    @NonNull
    public final String format;
    @NonNull
    public final Uri uri;
    /**
     * Neither JSON writer stores retryCount or uploaded, so a parsed attachment starts at 0
     * retries and not uploaded.
     */
    public int retryCount;
    public boolean uploaded;

    public static final class ImageAttachment extends MediaAttachment {
        /**
         * Missing keys fall back to org.json defaults: empty strings for uri, path and format, and
         * 0 for size, width and height.
         */
        public static final JsonParser3.TypedJsonParser JSON_PARSER = new JsonParser3.TypedJsonParser() {
            @Override
            @NonNull
            public final String getType() {
                return "media-image";
            }

            @Override
            public final Object parse(@NonNull JSONObject json) throws JSONException {
                String uri = json.optString("uri");
                String path = json.optString("path");
                long size = json.optLong("size");
                return new ImageAttachment(Uri.parse(uri), new File(path), size, json.optString("format"), json.optInt("width"), json.optInt("height"));
            }
        };
        /**
         * Writes the same keys the parser reads, plus a "type" field equal to getType.
         */
        public static final JsonEncoder.TypedJsonEncoder JSON_WRITER = new JsonEncoder.TypedJsonEncoder() {
            @Override
            @NonNull
            public final String getType() {
                return "media-image";
            }

            @Override
            public final JSONObject toJson(Object value) throws JSONException {
                // Any value that is not an ImageAttachment throws ClassCastException here.
                ImageAttachment imageAttachment = (ImageAttachment) value;
                JSONObject json = new JSONObject();
                json.put("uri", imageAttachment.imageUri.toString());
                json.put("path", imageAttachment.file.getPath());
                json.put("size", imageAttachment.size);
                json.put("format", imageAttachment.imageFormat);
                json.put("width", imageAttachment.width);
                json.put("height", imageAttachment.height);
                json.put("type", "media-image");
                return json;
            }
        };
        public final int height;
        @NonNull
        public final String imageFormat;
        @NonNull
        public final Uri imageUri;
        public final int width;

        /**
         * imageUri and imageFormat are set from the same arguments as the base uri and format, so
         * both pairs hold the same values.
         */
        public ImageAttachment(@NonNull Uri uri, @NonNull File file, long size, @NonNull String format, int width, int height) {
            super(uri, file, size, format);
            this.width = width;
            this.height = height;
            this.imageUri = uri;
            this.imageFormat = format;
        }

        @Override
        @NonNull
        public final String getType() {
            return "media-image";
        }
    }

    public static final class VideoAttachment extends MediaAttachment {
        public static final JsonParser3.TypedJsonParser JSON_PARSER = new JsonParser3.TypedJsonParser() {
            @Override
            @NonNull
            public final String getType() {
                return "media-video";
            }

            @Override
            public final Object parse(@NonNull JSONObject json) throws JSONException {
                String uri = json.optString("uri");
                String path = json.optString("path");
                long size = json.optLong("size");
                // duration is read with optLong, so a missing duration becomes 0.
                return new VideoAttachment(Uri.parse(uri), new File(path), size, json.optString("format"), json.optInt("width"), json.optInt("height"), json.optLong("duration"));
            }
        };
        public static final JsonEncoder.TypedJsonEncoder JSON_WRITER = new JsonEncoder.TypedJsonEncoder() {
            @Override
            @NonNull
            public final String getType() {
                return "media-video";
            }

            @Override
            public final JSONObject toJson(@NonNull Object value) throws JSONException {
                // Any value that is not a VideoAttachment throws ClassCastException here.
                VideoAttachment videoAttachment = (VideoAttachment) value;
                JSONObject json = new JSONObject();
                json.put("uri", videoAttachment.uri.toString());
                json.put("path", videoAttachment.file.getPath());
                json.put("size", videoAttachment.size);
                json.put("format", videoAttachment.format);
                json.put("width", videoAttachment.width);
                json.put("height", videoAttachment.height);
                json.put("duration", videoAttachment.duration);
                json.put("type", "media-video");
                return json;
            }
        };
        public final long duration;
        /**
         * Unlike in the image subclass, width and height can change after construction, and the
         * writer stores whatever values they hold when toJson runs.
         */
        public int height;
        public int width;

        public VideoAttachment(@NonNull Uri uri, @NonNull File file, long size, @NonNull String format, int width, int height, long duration) {
            super(uri, file, size, format);
            this.width = width;
            this.height = height;
            this.duration = duration;
        }

        @Override
        @NonNull
        public final String getType() {
            return "media-video";
        }
    }

    /**
     * Sets only the shared fields. retryCount and uploaded keep their defaults of 0 and false.
     */
    public MediaAttachment(Uri uri, File file, long size, String format) {
        this.uri = uri;
        this.size = size;
        this.format = format;
        this.file = file;
    }
}
