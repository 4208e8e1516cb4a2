package unnamed;

/**
 * Flags of a device that needs a workaround.
 */
public interface DeviceWorkaround {
}
