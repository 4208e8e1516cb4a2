package unnamed;

/** Bus event: privacy settings (BaseEventRouter subscribes to it by class). */
public final class PrivacySettingsEvent {
}
