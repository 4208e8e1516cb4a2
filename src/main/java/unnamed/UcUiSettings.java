package unnamed;

/** UI settings; a {@link ConfigProvider} hands out their {@link Config}. No line reads a member of either. */
public final class UcUiSettings {
    private UcUiSettings() {
    }

    public interface Config {
    }
}
