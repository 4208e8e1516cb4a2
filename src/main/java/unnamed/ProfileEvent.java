package unnamed;

/**
 * Posted on the event bus when the user profile changes: whether it is enabled, and what changed.
 */
public final class ProfileEvent {
    public enum Type {
        PROFILE_NEW_SUGGESTIONS
    }

    public final Type type;
    public final boolean enabled;

    public ProfileEvent(Type type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
