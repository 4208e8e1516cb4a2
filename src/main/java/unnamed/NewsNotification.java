package unnamed;

import androidx.annotation.NonNull;

/**
 * One news entry of a notification list (JsonItemParser kind 3): its title, thumbnail, source and
 * time text, and an emoji shown when the emoji text holds no detected emoji.
 */
public final class NewsNotification {
    /** Shared detector, created on first use by the parser. */
    public static EmojiDetector emojiDetector;

    @NonNull
    public final String emoji;
    @NonNull
    public final String source;
    @NonNull
    public final String title;
    @NonNull
    public final String thumbnail;
    @NonNull
    public final String time;

    public NewsNotification(@NonNull String emoji, @NonNull String source, @NonNull String title,
            @NonNull String thumbnail, @NonNull String time) {
        this.emoji = emoji;
        this.source = source;
        this.title = title;
        this.thumbnail = thumbnail;
        this.time = time;
    }
}
