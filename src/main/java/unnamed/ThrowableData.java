/*
 * Value class for the Crashlytics report Exception model; the five fields are set once in the
 * constructor and read back by the getters. equals, hashCode and toString all cover the five
 * fields, so two instances with equal fields are equal and hash alike.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

/**
 * Holds one exception: type, reason, frames, cause and overflow count. equals compares with any
 * Exception report through its accessors.
 */
public final class ThrowableData extends CrashlyticsReport.Session.Event.Application.Execution.Exception {
    public final String type;
    public final String reason;
    /**
     * equals and hashCode dereference type and frames directly, so both must be non-null; reason
     * and causedBy may be null.
     */
    public final List<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> frames;
    public final CrashlyticsReport.Session.Event.Application.Execution.Exception causedBy;
    public final int overflowCount;

    public ThrowableData(String type, String reason,
                   List<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> frames,
                   CrashlyticsReport.Session.Event.Application.Execution.Exception causedBy,
                   int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Nullable
    @Override
    public final CrashlyticsReport.Session.Event.Application.Execution.Exception getCausedBy() {
        return causedBy;
    }

    @NonNull
    @Override
    public final List<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return frames;
    }

    @Override
    public final int getOverflowCount() {
        return overflowCount;
    }

    @Nullable
    @Override
    public final String getReason() {
        return reason;
    }

    @NonNull
    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashlyticsReport.Session.Event.Application.Execution.Exception) {
            CrashlyticsReport.Session.Event.Application.Execution.Exception that = (CrashlyticsReport.Session.Event.Application.Execution.Exception) o;
            // For reason and causedBy, null on both sides counts as a match. frames compares
            // through List.equals, element by element in order.
            return this.type.equals(that.getType())
                    && (this.reason == null ? that.getReason() == null : this.reason.equals(that.getReason()))
                    && this.frames.equals(that.getFrames())
                    && (this.causedBy == null ? that.getCausedBy() == null : this.causedBy.equals(that.getCausedBy()))
                    && this.overflowCount == that.getOverflowCount();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in that
        // field's hash, using 0 for a null reason or causedBy and overflowCount itself as the last
        // term. The multiply between steps makes field order matter: the final step is h * 1000003
        // ^ overflowCount.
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
        // Builds Exception{type=..., reason=..., frames=..., causedBy=..., overflowCount=...},
        // passing overflowCount and the closing brace to StringBuilderUtils.appendAndBuild to
        // finish.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Exception{type=").append(type)
                .append(", reason=").append(reason)
                .append(", frames=").append(frames)
                .append(", causedBy=").append(causedBy)
                .append(", overflowCount="), overflowCount, "}");
    }

    /**
     * throw null raises a NullPointerException, so this constructor never yields an instance; only
     * the five-argument constructor does.
     */
    public ThrowableData() {
        throw null;
    }

}
