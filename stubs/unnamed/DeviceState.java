// Stand-in for the Open Measurement SDK's device state (under minified names in the served copy).
package unnamed;

/**
 * The category that a device in the television UI mode reports.
 */
public final class DeviceState {
    public static final DeviceCategory category = DeviceCategory.TELEVISION;

    private DeviceState() {
    }
}
