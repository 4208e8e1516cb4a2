package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * The MMKV storages that preference files share (SHARED_*) or own alone (EXCLUSIVE_*); each one
 * is opened once, on first use.
 */
public enum PrefGroup {
    SHARED_DEFAULT,
    SHARED_SOCIAL,
    EXCLUSIVE_ADS,
    EXCLUSIVE_NEWS_FEED,
    EXCLUSIVE_USER_SETTINGS;

    @NonNull
    public final String mmkvId = name().toLowerCase(Locale.US);
    @NonNull
    public final Object lock = new Object();
    @Nullable
    public volatile MMKV mmkv;
}
