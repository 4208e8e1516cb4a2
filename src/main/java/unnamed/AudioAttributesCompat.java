/*
 * Produces one framework AudioAttributes configuration for callers of getAttributes, wrapped in an
 * AudioAttributesHolder that is kept on the instance. The holder's constructor reads nothing from
 * the instance it receives, so every instance yields the same builder settings. Capture policy and
 * spatialization behavior are added only on newer platform levels, through the two nested helper
 * classes. equals and hashCode treat all instances of this class as one value.
 */
package unnamed;

import android.media.AudioAttributes;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

/**
 * Fixed audio attributes; the framework {@link AudioAttributes} built from them are cached
 * on first use.
 */
public final class AudioAttributesCompat {
    @Nullable
    public AudioAttributesHolder cachedAttributes;

    public static final AudioAttributesCompat DEFAULT_ATTRIBUTES = new AudioAttributesCompat(0);

    static {
        ImmutableList.of(0, 1, 2, 3, 4);
    }

    public AudioAttributesCompat() {}

    public AudioAttributesCompat(int value) {}

    /**
     * Returns the converted attributes for use with the framework audio API.
     */
    public final AudioAttributesHolder getAttributes() {
        // The holder is built only while the field is still null and is then stored, so later
        // calls return the stored holder rather than building a new one.
        if (cachedAttributes == null) cachedAttributes = new AudioAttributesHolder(this);
        return cachedAttributes;
    }

    /**
     * Holds the framework {@link AudioAttributes} built for an instance.
     */
    public static final class AudioAttributesHolder {
        public final AudioAttributes audioAttributes;

        public AudioAttributesHolder(AudioAttributesCompat compat) {
            final AudioAttributes.Builder builder = new AudioAttributes.Builder();
            // Unknown content type, no flags, media usage
            builder.setContentType(0);
            builder.setFlags(0);
            builder.setUsage(1);

            // Capture policy is a builder setting from API 29 and spatialization behavior from API
            // 32, so each is set only when TimeUtils.sdkInt reaches that level; older devices get
            // attributes without them.
            if (TimeUtils.sdkInt >= 29) {
                Api29Helper.setAllowedCapturePolicy(
                        builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL);
            }
            if (TimeUtils.sdkInt >= 32) {
                Api32Helper.setSpatializationBehavior(
                        builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
            }
            audioAttributes = builder.build();
        }
    }

    /**
     * Forwards to AudioBuilderCompat and is reached only behind the API 29 check in
     * AudioAttributesHolder.
     */
    public static final class Api29Helper {
        public static void setAllowedCapturePolicy(final AudioAttributes.Builder builder,
                                                   final int allowedCapturePolicy) {
            AudioBuilderCompat.setAllowedCapturePolicy(builder, allowedCapturePolicy);
        }
    }

    public static final class Api32Helper {
        public static void setSpatializationBehavior(AudioAttributes.Builder builder,
                                                     int spatializationBehavior) {
            AudioSpatializationHelper.setSpatializationBehavior(builder, spatializationBehavior);
        }
    }

    @Override
    public final boolean equals(@Nullable final Object obj) {
        if (this == obj) return true;
        // No fields are compared: any two objects of exactly this class are equal, which matches
        // the fixed attributes and the constant hashCode below.
        if (obj == null || getClass() != obj.getClass()) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 486696559;
    }
}
