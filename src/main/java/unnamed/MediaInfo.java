package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A picture or GIF attached to a comment: the server's copy (id, url, thumbnail) once uploaded, or
 * the local file while it is still being picked and uploaded.
 */
public final class MediaInfo implements Parcelable {
    /** Missing fields read as empty text or 0. */
    public static final JsonParser3<MediaInfo> PARSER = (JSONObject json) -> new MediaInfo(json.optInt("order"),
            json.optString("image_id"), json.optString("image_server_url"), json.optString("image_thumbnail"),
            json.optString("image_format"), json.optInt("width"), json.optInt("height"), json.optString("category_code"),
            json.optInt("snapshot_offset_seconds"), json.optInt("image_source"));

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            MediaInfo info = new MediaInfo(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readInt(), in.readString(), in.readInt(), in.readInt());
            info.type = in.readString();
            info.path = in.readString();
            info.uploadState = in.readInt();
            return info;
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public int order;
    @Nullable
    public String imageId;
    @Nullable
    public String url;
    @Nullable
    public String thumbnail;
    @Nullable
    public String format;
    public int width;
    public int height;
    @Nullable
    public String categoryCode;
    public int snapshotOffsetSeconds;
    /** 1 for a picture from this device. */
    public int source;
    /** "image_local" for a picture not yet uploaded, else the server's media type. */
    @Nullable
    public String type;
    /** The local file of a picked picture. */
    @Nullable
    public String path;
    /** 0 not uploaded, 1 uploading, 2 uploaded. */
    public int uploadState;
    /** Marks the current load of the picture, so that the result of an older load is dropped. */
    @Nullable
    public Object loadToken;

    public MediaInfo() {
    }

    public MediaInfo(int order, @Nullable String imageId, @Nullable String url, @Nullable String thumbnail,
            @Nullable String format, int width, int height, @Nullable String categoryCode, int snapshotOffsetSeconds,
            int source) {
        this.order = order;
        this.imageId = imageId;
        this.url = url;
        this.thumbnail = thumbnail;
        this.format = format;
        this.width = width;
        this.height = height;
        this.categoryCode = categoryCode;
        this.snapshotOffsetSeconds = snapshotOffsetSeconds;
        this.source = source;
        this.type = format;
        this.uploadState = 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(imageId);
        dest.writeString(url);
        dest.writeString(thumbnail);
        dest.writeString(format);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(categoryCode);
        dest.writeInt(snapshotOffsetSeconds);
        dest.writeInt(source);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeInt(uploadState);
    }
}
