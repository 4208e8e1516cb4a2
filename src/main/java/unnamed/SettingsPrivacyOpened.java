package unnamed;

/** Event: the privacy settings were opened. */
public final class SettingsPrivacyOpened {
}
