/*
 * An immutable value for a Crashlytics session event application, with a Builder. The Builder
 * collects fields through chained setters, and build checks the required execution and orientation
 * before creating the value. toBuilder copies a value back into a Builder already marked complete.
 * equals, hashCode and toString cover all seven fields; nullable fields count as equal when both
 * are null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

public final class SessionApplication extends CrashlyticsReport.Session.Event.Application {
    /**
     * Required. build never passes null here, and equals and hashCode call it without a null
     * check.
     */
    public final CrashlyticsReport.Session.Event.Application.Execution execution;

    public final List<CrashlyticsReport.CustomAttribute> customAttributes;

    public final List<CrashlyticsReport.CustomAttribute> internalKeys;

    /**
     * Boxed so it can be absent; in equals, null differs from false.
     */
    public final Boolean background;

    public final CrashlyticsReport.Session.Event.Application.ProcessDetails currentProcessDetails;

    public final List<CrashlyticsReport.Session.Event.Application.ProcessDetails> appProcessDetails;

    /**
     * Stored as a primitive, so whether it was set is tracked only in the Builder's flags.
     */
    public final int uiOrientation;

    public SessionApplication(CrashlyticsReport.Session.Event.Application.Execution execution, List<CrashlyticsReport.CustomAttribute> customAttributes,
                              List<CrashlyticsReport.CustomAttribute> internalKeys, Boolean background, CrashlyticsReport.Session.Event.Application.ProcessDetails currentProcessDetails, List<CrashlyticsReport.Session.Event.Application.ProcessDetails> appProcessDetails, int uiOrientation) {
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
    public final List<CrashlyticsReport.Session.Event.Application.ProcessDetails> getAppProcessDetails() {
        return appProcessDetails;
    }

    @Nullable
    @Override
    public final Boolean getBackground() {
        return background;
    }

    @Nullable
    @Override
    public final CrashlyticsReport.Session.Event.Application.ProcessDetails getCurrentProcessDetails() {
        return currentProcessDetails;
    }

    @Nullable
    @Override
    public final List<CrashlyticsReport.CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    @NonNull
    @Override
    public final CrashlyticsReport.Session.Event.Application.Execution getExecution() {
        return execution;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the interface getters, so any Application implementation with equal
        // values matches, not only this class.
        if (o instanceof CrashlyticsReport.Session.Event.Application) {
            CrashlyticsReport.Session.Event.Application that = (CrashlyticsReport.Session.Event.Application) o;
            return this.execution.equals(that.getExecution()) && (this.customAttributes == null ? that.getCustomAttributes() == null : this.customAttributes.equals(that.getCustomAttributes())) && (this.internalKeys == null ? that.getInternalKeys() == null : this.internalKeys.equals(that.getInternalKeys())) && (this.background == null ? that.getBackground() == null : this.background.equals(that.getBackground())) && (this.currentProcessDetails == null ? that.getCurrentProcessDetails() == null : this.currentProcessDetails.equals(that.getCurrentProcessDetails())) && (this.appProcessDetails == null ? that.getAppProcessDetails() == null : this.appProcessDetails.equals(that.getAppProcessDetails())) && this.uiOrientation == that.getUiOrientation();
        }
        return false;
    }

    @Nullable
    @Override
    public final List<CrashlyticsReport.CustomAttribute> getInternalKeys() {
        return internalKeys;
    }

    @Override
    public final int getUiOrientation() {
        return uiOrientation;
    }

    @Override
    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.execution = this.execution;
        builder.customAttributes = this.customAttributes;
        builder.internalKeys = this.internalKeys;
        builder.background = this.background;
        builder.currentProcessDetails = this.currentProcessDetails;
        builder.appProcessDetails = this.appProcessDetails;
        builder.uiOrientation = this.uiOrientation;
        // Marks the orientation as set, because the copied primitive cannot show this. Without it,
        // build on the copy would throw.
        builder.flags = (byte) 1;
        return builder;
    }

    @Override
    public final int hashCode() {
        // Multiply-XOR over the fields in declaration order, using 0 for a null field;
        // uiOrientation is XORed in as its int value.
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
     * Mutable, with public fields; toBuilder fills them directly rather than through the setters.
     */
    public static final class Builder extends CrashlyticsReport.Session.Event.Application.Builder {
        public CrashlyticsReport.Session.Event.Application.Execution execution;
        public List<CrashlyticsReport.CustomAttribute> customAttributes;
        public List<CrashlyticsReport.CustomAttribute> internalKeys;
        public Boolean background;
        public CrashlyticsReport.Session.Event.Application.ProcessDetails currentProcessDetails;
        public List<CrashlyticsReport.Session.Event.Application.ProcessDetails> appProcessDetails;
        public int uiOrientation;
        public byte flags;

        @Override
        public Builder setExecution(CrashlyticsReport.Session.Event.Application.Execution execution) {
            // Rejects null when set, with a NullPointerException naming the field.
            if (execution == null) throw new NullPointerException("Null execution");
            this.execution = execution;
            return this;
        }

        @Override
        public Builder setCustomAttributes(List<CrashlyticsReport.CustomAttribute> customAttributes) {
            // Nullable fields accept null and need no flag.
            this.customAttributes = customAttributes;
            return this;
        }

        @Override
        public Builder setInternalKeys(List<CrashlyticsReport.CustomAttribute> internalKeys) {
            this.internalKeys = internalKeys;
            return this;
        }

        @Override
        public Builder setBackground(Boolean background) {
            this.background = background;
            return this;
        }

        @Override
        public Builder setCurrentProcessDetails(CrashlyticsReport.Session.Event.Application.ProcessDetails details) {
            this.currentProcessDetails = details;
            return this;
        }

        @Override
        public Builder setAppProcessDetails(List<CrashlyticsReport.Session.Event.Application.ProcessDetails> details) {
            this.appProcessDetails = details;
            return this;
        }

        /** Bit 0 of flags (value 1) marks the orientation as set. */
        @Override
        public Builder setUiOrientation(int uiOrientation) {
            this.uiOrientation = uiOrientation;
            flags |= 1;
            return this;
        }

        /** The execution and the orientation are required; a missing one throws. */
        @Override
        public CrashlyticsReport.Session.Event.Application build() {
            // flags must be exactly 1. Example: calling only setExecution leaves flags 0 and gives
            // "Missing required properties: uiOrientation". Calling neither gives "Missing
            // required properties: execution uiOrientation".
            if (flags != 1 || execution == null) {
                throw new IllegalStateException("Missing required properties:" + (execution == null ? " execution" : "")
                        + ((flags & 1) == 0 ? " uiOrientation" : ""));
            }
            return new SessionApplication(execution, customAttributes, internalKeys, background, currentProcessDetails,
                    appProcessDetails, uiOrientation);
        }
    }
}
