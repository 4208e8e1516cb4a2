package unnamed;

/**
 * Static helpers of unrelated callers: playback state kinds, hash combining and source names.
 */
public final class UploadTaskHelper {

    /**
     * Ordinals 3 to 6 map to true and 1, 2, 7 and 8 to false. Any other value, including 0, throws
     * NullPointerException.
     */
    public static boolean isSharedType(int kindOrdinal) {
        switch (kindOrdinal) {
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            case 7:
            case 8:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Example: seed 0, multiplier 31, key "a" (hashCode 97) gives 3007. Large products wrap around
     * silently, and a null key throws.
     */
    public static int hashCombine(int seed, int multiplier, String key) {
        return (key.hashCode() + seed) * multiplier;
    }

    /**
     * Only ordinals 1 to 4 have a name. Any other ordinal throws NullPointerException.
     */
    public static String sourceName(int kindOrdinal) {
        if (kindOrdinal != 1) {
            if (kindOrdinal != 2) {
                if (kindOrdinal != 3) {
                    if (kindOrdinal == 4) {
                        return "sp_video";
                    }
                    throw null;
                }
                return "sp_browser";
            }
            return "dialog";
        }
        return "default";
    }
}
