package unnamed;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One operating activity (pop-up, setting card, banner, tip, feed ad slot) as the activity server
 * sends it. The JSON it was read from is kept as payload; show counters and the highlight flag are
 * the device's own state. Colours absent from the JSON are Integer.MAX_VALUE.
 */
public final class NewsItem2 implements Parcelable {
    @NonNull
    public final String id;
    @NonNull
    public final String payload;
    public final int type;
    @Nullable
    public final String category;
    @Nullable
    public final String channel;
    public final long startTime;
    public final long endTime;
    public final int priority;
    public final int maxShowCount;
    public final int countResetHours;
    public final int intervalMinutes;
    public final boolean allowedWhenRestricted;
    public final boolean showMessageHint;
    @NonNull
    public final ArrayList<NewsItem2> children = new ArrayList<>();
    @NonNull
    public final ArrayList<Integer> positions = new ArrayList<>();
    @Nullable
    public final String title, subtitle, description, buttonText;
    public final int titleTextSize, subtitleTextSize, descriptionTextSize, buttonTextSize;
    /** How many unopened icons a shake reward page shows (2 or 4). */
    public final int iconCount;
    @Nullable
    public final String imageUrl, firstImageUrl, secondImageUrl, bannerImageUrl, backgroundImageUrl, iconUrl,
            actionUrl, shakeManImageUrl, shakeDeviceImageUrl;
    public final int startColor, endColor, buttonStartColor, buttonEndColor, smallBannerColorStart,
            smallBannerColorEnd, closeColor;
    public int showCount;
    public long lastShowTime;
    public boolean highlighted;
    public boolean dismissed;

    private NewsItem2(@NonNull JSONObject json, @NonNull String id, int showCount, long lastShowTime,
            boolean highlighted) throws JSONException {
        this.id = id;
        this.payload = json.toString();
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.highlighted = highlighted;
        type = json.getInt("type");
        category = text(json, "category");
        channel = text(json, "channel");
        startTime = json.optLong("start_time", 0L);
        endTime = json.optLong("end_time", Long.MAX_VALUE);
        priority = json.optInt("priority", 0);
        maxShowCount = json.optInt("max_show_count", Integer.MAX_VALUE);
        countResetHours = json.optInt("count_reset_hours", 0);
        intervalMinutes = json.optInt("interval_minutes", 0);
        allowedWhenRestricted = json.optBoolean("allowed_when_restricted", false);
        showMessageHint = json.optBoolean("show_message_hint", false);
        title = text(json, "title");
        subtitle = text(json, "subtitle");
        description = text(json, "description");
        buttonText = text(json, "button_text");
        titleTextSize = json.optInt("title_text_size", 0);
        subtitleTextSize = json.optInt("subtitle_text_size", 0);
        descriptionTextSize = json.optInt("description_text_size", 0);
        buttonTextSize = json.optInt("button_text_size", 0);
        iconCount = json.optInt("icon_count", 0);
        imageUrl = text(json, "image_url");
        firstImageUrl = text(json, "first_image_url");
        secondImageUrl = text(json, "second_image_url");
        bannerImageUrl = text(json, "banner_image_url");
        backgroundImageUrl = text(json, "background_image_url");
        iconUrl = text(json, "icon_url");
        actionUrl = text(json, "action_url");
        shakeManImageUrl = text(json, "shake_man_image_url");
        shakeDeviceImageUrl = text(json, "shake_device_image_url");
        try {
            startColor = color(json, "start_color");
            endColor = color(json, "end_color");
            buttonStartColor = color(json, "button_start_color");
            buttonEndColor = color(json, "button_end_color");
            smallBannerColorStart = color(json, "small_banner_start_color");
            smallBannerColorEnd = color(json, "small_banner_end_color");
            closeColor = color(json, "close_color");
        } catch (IllegalArgumentException e) {
            throw new JSONException("bad colour: " + e.getMessage());
        }
        JSONArray slots = json.optJSONArray("positions");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            positions.add(slots.getInt(i));
        }
        JSONArray items = json.optJSONArray("children");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject child = items.getJSONObject(i);
            children.add(new NewsItem2(child, child.optString("id", id + "_" + i), 0, 0L, highlighted));
        }
    }

    /** Parses one activity; a missing type or a malformed colour fails the whole item. */
    @NonNull
    public static NewsItem2 fromJson(@NonNull JSONObject json, @NonNull String id, int showCount, long lastShowTime,
            boolean highlighted) throws JSONException {
        return new NewsItem2(json, id, showCount, lastShowTime, highlighted);
    }

    @Nullable
    private static String text(@NonNull JSONObject json, @NonNull String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    private static int color(@NonNull JSONObject json, @NonNull String key) {
        String value = text(json, key);
        return value == null || value.isEmpty() ? Integer.MAX_VALUE : Color.parseColor(value);
    }

    /** The slot the item is placed in: its first position, or -1 without one. */
    public int slot() {
        return positions.isEmpty() ? -1 : positions.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(payload);
        dest.writeString(id);
        dest.writeInt(showCount);
        dest.writeLong(lastShowTime);
        dest.writeInt(highlighted ? 1 : 0);
        dest.writeInt(dismissed ? 1 : 0);
    }

    public static final Creator<NewsItem2> CREATOR = new Creator<NewsItem2>() {
        @Override
        public NewsItem2 createFromParcel(Parcel in) {
            String payload = in.readString();
            String id = in.readString();
            int showCount = in.readInt();
            long lastShowTime = in.readLong();
            boolean highlighted = in.readInt() != 0;
            boolean dismissed = in.readInt() != 0;
            try {
                NewsItem2 item = new NewsItem2(new JSONObject(payload), id, showCount, lastShowTime, highlighted);
                item.dismissed = dismissed;
                return item;
            } catch (JSONException e) {
                throw new IllegalArgumentException("bad activity payload", e);
            }
        }

        @Override
        public NewsItem2[] newArray(int size) {
            return new NewsItem2[size];
        }
    };
}
