package unnamed;

/** Event: the settings were opened. */
public final class SettingsMainOpened {
}
