package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Holds one exception: type, reason, frames, cause and overflow count. equals compares with any
 * b_2 through its accessors.
 */
public final class ThrowableData extends mk2.e.d.a.b.b_2 {
    public final String type;
    public final String reason;
    public final List<mk2.e.d.a.b.d_2.a_2> frames;
    public final mk2.e.d.a.b.b_2 causedBy;
    public final int overflowCount;

    public ThrowableData(String type, String reason,
                   List<mk2.e.d.a.b.d_2.a_2> frames,
                   mk2.e.d.a.b.b_2 causedBy,
                   int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Nullable
    @Override
    public final mk2.e.d.a.b.b_2 a() {
        return causedBy;
    }

    @NonNull
    @Override
    public final List<mk2.e.d.a.b.d_2.a_2> b() {
        return frames;
    }

    @Override
    public final int c() {
        return overflowCount;
    }

    @Nullable
    @Override
    public final String d() {
        return reason;
    }

    @NonNull
    @Override
    public final String e() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof mk2.e.d.a.b.b_2) {
            mk2.e.d.a.b.b_2 that = (mk2.e.d.a.b.b_2) o;
            // reason and causedBy may be null and are compared null-safely. type and frames must
            // be non-null, or this throws NullPointerException.
            return this.type.equals(that.e())
                    && (this.reason == null ? that.d() == null : this.reason.equals(that.d()))
                    && this.frames.equals(that.b())
                    && (this.causedBy == null ? that.a() == null : this.causedBy.equals(that.a()))
                    && this.overflowCount == that.c();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields equals compares, in the same order, using multiply by 1000003 then xor,
        // so equal instances of this class hash equally.
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= frames.hashCode();
        h *= 1000003;
        h ^= (causedBy == null) ? 0 : causedBy.hashCode();
        h *= 1000003;
        h ^= overflowCount;
        return h;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Exception{type=").append(type)
                .append(", reason=").append(reason)
                .append(", frames=").append(frames)
                .append(", causedBy=").append(causedBy)
                .append(", overflowCount="), overflowCount, "}");
    }

    public ThrowableData() {
        // throw null raises NullPointerException, so the no-argument constructor always fails.
        throw null;
    }

}
