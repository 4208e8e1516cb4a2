/*
 * Value paired with an optional tag, compared by both. The tag is normalized by
 * TimeUtils.normalize at construction, so equality and hashing see the normalized form.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TagValuePair {
    @Nullable
    public final String tag;
    public final String value;

    static {
        TimeUtils.keyForIndex(0);
        TimeUtils.keyForIndex(1);
    }

    public TagValuePair(@Nullable String tag, String value) {
        this.tag = TimeUtils.normalize(tag);
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TagValuePair.class != obj.getClass()) {
            return false;
        }
        TagValuePair other = (TagValuePair) obj;
        return TimeUtils.areEqual(this.tag, other.tag) && TimeUtils.areEqual(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Value hash times 31 plus the tag hash, with 0 for a null tag; value itself must not be
        // null here.
        return (this.value.hashCode() * 31) + (this.tag != null ? this.tag.hashCode() : 0);
    }
}
