package unnamed;

/**
 * What ComponentFactory builds for a context: its platform values and its device value.
 */
public final class PlatformComponent {
    public final PlatformValueProviderProxy platformValues;
    public final DeviceValueProvider deviceValues;

    public PlatformComponent(PlatformValueProviderProxy platformValues, DeviceValueProvider deviceValues) {
        this.platformValues = platformValues;
        this.deviceValues = deviceValues;
    }
}
