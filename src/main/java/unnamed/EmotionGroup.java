package unnamed;

import androidx.annotation.NonNull;

/**
 * One group of the GIFs and stickers the social server offers for comments ("social/v1/social/emotions"): its id,
 * by which its GIFs are asked for, and the name the picker shows.
 */
public final class EmotionGroup {
    public static final JsonParser3<EmotionGroup> PARSER = json -> new EmotionGroup(json.getString("id"), json.optString("name"));

    @NonNull
    public final String id;
    @NonNull
    public final String name;

    public EmotionGroup(@NonNull String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }
}
