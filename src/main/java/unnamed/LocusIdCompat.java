/*
 * Wraps a non-empty id string. On Android 10 and later it also builds the matching platform
 * LocusId through Api29Helper. Equality and hashCode depend only on the id, and toString reports
 * only the id's length, never its text.
 */
package unnamed;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocusIdCompat {

    public final String id;
    public final LocusId locusId;

    public LocusIdCompat(@NonNull String id) {
        // TextUtils.isEmpty is true for both null and "", so both kinds of id are rejected here.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("id cannot be empty");
        } else {
            this.id = id;

            // The platform LocusId class exists only from API 29, so on older devices locusId
            // stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.locusId = Api29Helper.toLocusId(id);
            } else {
                this.locusId = null;
            }

        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        boolean result = true;

        if (this == other) {
            return result;
        } else if (other == null) {
            return false;
        } else if (this.getClass() != other.getClass()) {
            return false;
        } else {
            LocusIdCompat that = (LocusIdCompat) other;
            if (this.id == null) {
                if (that.id != null) {
                    result = false;
                }

                return result;
            } else {
                return this.id.equals(that.id);
            }
        }
    }

    @Override
    public final int hashCode() {
        byte seed = 1;
        int base = seed * 31;
        String value = this.id;
        int valueHash;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        // The result is 31 + id.hashCode(). For example, id "a" has hash 97, so it gives 128.
        return base + valueHash;
    }

    @Override
    @NonNull
    public final String toString() {
        // Only the length is printed. For example, id "abc" gives LocusIdCompat[3_chars].
        String length = this.id.length() + "_chars";
        return "LocusIdCompat[" + length + "]";
    }

    /**
     * Callers must check for API 29 before using these calls, as the constructor does.
     */
    public static final class Api29Helper {
        @NonNull
        public static LocusId toLocusId(@NonNull String id) {
            return new LocusId(id);
        }

        @NonNull
        public static String getIdString(@NonNull LocusId locusId) {
            return locusId.getId();
        }
    }
}
