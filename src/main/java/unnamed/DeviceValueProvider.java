package unnamed;

/**
 * The device value of a {@link PlatformComponent}: the font weight adjustment read at its creation
 * (0 below API 31).
 */
public final class DeviceValueProvider {
    public final int value;

    public DeviceValueProvider(int value) {
        this.value = value;
    }
}
