/*
 * Ranks a favourite as normal, favourite or national favourite, each with a fixed int code (0,
 * 100, 101) read through getCode. The enum is marked for Moshi with no generated adapter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@com.squareup.moshi.JsonClass(generateAdapter = false)
public enum FavouriteLevel {
    Normal(0),
    Favourite(100),
    FavouriteNational(101);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int code;

    public final int getCode() {
        return this.code;
    }

    private FavouriteLevel(int code) {
        this.code = code;
    }

    public static final class Companion {
    }
}
