package unnamed;

import androidx.annotation.NonNull;

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;

/**
 * The task panel's channel (task type) names by id (1..6, TaskJsonCodec.values(6)), as reports and tracking
 * send them; and, as a Predicate5 of kind 1, the consent filter that keeps a TCF purpose the user consented to.
 * The names follow what each channel does in the app (1 article read, 2 video watched, 3 check-in prompt).
 */
public final class ChannelNames implements Predicate5<Object> {
    private static final String[] KEYS = {"read_article", "watch_video", "check_in", "share_article", "comment_article", "invite_friend"};
    public final int kind;

    public ChannelNames(int kind) {
        this.kind = kind;
    }

    @NonNull
    public static String nameOf(int id) {
        if (id < 1 || id > KEYS.length) throw new IllegalArgumentException("Unknown channel " + id);
        return KEYS[id - 1];
    }

    @NonNull
    public static String getKey(int id) {
        return nameOf(id);
    }

    @NonNull
    public static String getName(int id) {
        return nameOf(id);
    }

    @Override
    public boolean test(Object purpose) {
        if (kind == 1) return Boolean.TRUE.equals(((TCFPurpose) purpose).e);
        throw new IllegalStateException("ChannelNames kind " + kind + " is no predicate");
    }
}
