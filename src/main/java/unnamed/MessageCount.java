package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The unread social messages of the user: new comments, likes and followers, and their sum. The
 * counts are cleared once the user has seen the messages.
 */
public final class MessageCount implements Parcelable {
    public static final JsonParser3<MessageCount> PARSER = (JSONObject json) -> new MessageCount(
            json.optInt("comment_count"), json.optInt("like_count"), json.optInt("people_count"));

    public static final Creator<MessageCount> CREATOR = new Creator<MessageCount>() {
        @Override
        public MessageCount createFromParcel(Parcel in) {
            return new MessageCount(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public MessageCount[] newArray(int size) {
            return new MessageCount[size];
        }
    };

    public int commentCount;
    public int likeCount;
    public int peopleCount;
    /** All unread messages. */
    public int count;

    public MessageCount(int commentCount, int likeCount, int peopleCount) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.peopleCount = peopleCount;
        this.count = commentCount + likeCount + peopleCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(peopleCount);
    }
}
