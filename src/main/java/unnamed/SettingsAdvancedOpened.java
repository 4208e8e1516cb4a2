package unnamed;

/** Event: the advanced settings were opened. */
public final class SettingsAdvancedOpened {
}
