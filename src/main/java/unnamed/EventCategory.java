package unnamed;

/**
 * The categories that app analytics events are logged under.
 */
public enum EventCategory {
    ONBOARDING
}
