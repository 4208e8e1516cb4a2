package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Immutable holder for seven fields. execution is dereferenced without a null check in equals and
 * hashCode, so it must not be null. Every other reference field may be null.
 */
public final class SessionApplication extends CrashReport.Session.Event.Application {
    public final CrashReport.Session.Event.Application.Execution execution;

    public final List<CrashReport.CustomAttribute> customAttributes;

    public final List<CrashReport.CustomAttribute> internalKeys;

    public final Boolean background;

    public final CrashReport.Session.Event.Application.ProcessDetails currentProcessDetails;

    public final List<CrashReport.Session.Event.Application.ProcessDetails> appProcessDetails;

    public final int uiOrientation;

    public SessionApplication(CrashReport.Session.Event.Application.Execution execution, List<CrashReport.CustomAttribute> customAttributes,
                              List<CrashReport.CustomAttribute> internalKeys, Boolean background, CrashReport.Session.Event.Application.ProcessDetails currentProcessDetails, List<CrashReport.Session.Event.Application.ProcessDetails> appProcessDetails, int uiOrientation) {
        // The lists are stored as given, not copied, so later changes made through the caller's
        // references show up here.
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    @Nullable
    @Override
    public final List<CrashReport.Session.Event.Application.ProcessDetails> getAppProcessDetails() {
        return appProcessDetails;
    }

    @Nullable
    @Override
    public final Boolean getBackground() {
        return background;
    }

    @Nullable
    @Override
    public final CrashReport.Session.Event.Application.ProcessDetails getCurrentProcessDetails() {
        return currentProcessDetails;
    }

    @Nullable
    @Override
    public final List<CrashReport.CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    @NonNull
    @Override
    public final CrashReport.Session.Event.Application.Execution getExecution() {
        return execution;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Application through its getters, not just this class, so other
        // implementations with equal values count as equal. A null field matches only a null value
        // on the other side.
        if (o instanceof CrashReport.Session.Event.Application) {
            CrashReport.Session.Event.Application that = (CrashReport.Session.Event.Application) o;
            return this.execution.equals(that.getExecution()) && (this.customAttributes == null ? that.getCustomAttributes() == null : this.customAttributes.equals(that.getCustomAttributes())) && (this.internalKeys == null ? that.getInternalKeys() == null : this.internalKeys.equals(that.getInternalKeys())) && (this.background == null ? that.getBackground() == null : this.background.equals(that.getBackground())) && (this.currentProcessDetails == null ? that.getCurrentProcessDetails() == null : this.currentProcessDetails.equals(that.getCurrentProcessDetails())) && (this.appProcessDetails == null ? that.getAppProcessDetails() == null : this.appProcessDetails.equals(that.getAppProcessDetails())) && this.uiOrientation == that.getUiOrientation();
        }
        return false;
    }

    @Nullable
    @Override
    public final List<CrashReport.CustomAttribute> getInternalKeys() {
        return internalKeys;
    }

    @Override
    public final int getUiOrientation() {
        return uiOrientation;
    }

    @Override
    public final Builder toBuilder() {
        // The builder shares the same list and object references rather than copies. flags is
        // always set to 1 here.
        Builder builder = new Builder();
        builder.execution = this.execution;
        builder.customAttributes = this.customAttributes;
        builder.internalKeys = this.internalKeys;
        builder.background = this.background;
        builder.currentProcessDetails = this.currentProcessDetails;
        builder.appProcessDetails = this.appProcessDetails;
        builder.uiOrientation = this.uiOrientation;
        builder.flags = (byte) 1;
        return builder;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals. Each step multiplies by 1000003 and then XORs in the next field,
        // with null counted as 0. Field order therefore changes the result. Example: the first
        // step turns 1 into 1000003 before execution's hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.execution.hashCode();
        h *= 1000003;
        h ^= customAttributes == null ? 0 : customAttributes.hashCode();
        h *= 1000003;
        h ^= internalKeys == null ? 0 : internalKeys.hashCode();
        h *= 1000003;
        h ^= background == null ? 0 : background.hashCode();
        h *= 1000003;
        h ^= currentProcessDetails == null ? 0 : currentProcessDetails.hashCode();
        h *= 1000003;
        h ^= appProcessDetails == null ? 0 : appProcessDetails.hashCode();
        h *= 1000003;
        h ^= this.uiOrientation;
        return h;
    }

    @Override
    public final String toString() {
        return "Application{"
                + "execution=" + execution
                + ", customAttributes=" + customAttributes
                + ", internalKeys=" + internalKeys
                + ", background=" + background
                + ", currentProcessDetails=" + currentProcessDetails
                + ", appProcessDetails=" + appProcessDetails
                + ", uiOrientation=" + uiOrientation
                + "}";
    }

    /**
     * Mutable holder for the same seven fields plus the flags byte that toBuilder fills.
     */
    public static final class Builder extends CrashReport.Session.Event.Application.Builder {
        public CrashReport.Session.Event.Application.Execution execution;
        public List<CrashReport.CustomAttribute> customAttributes;
        public List<CrashReport.CustomAttribute> internalKeys;
        public Boolean background;
        public CrashReport.Session.Event.Application.ProcessDetails currentProcessDetails;
        public List<CrashReport.Session.Event.Application.ProcessDetails> appProcessDetails;
        public int uiOrientation;
        public byte flags;
    }
}
