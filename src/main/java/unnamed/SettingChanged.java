package unnamed;

/** Event: a setting changed. */
public final class SettingChanged {
    public final String key;

    public SettingChanged(String key) {
        this.key = key;
    }
}
