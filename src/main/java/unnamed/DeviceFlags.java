/*
 * Computes once, when the class loads, whether the manufacturer and model strings match the listed
 * values.
 */
package unnamed;

public final class DeviceFlags implements DeviceWorkaround {
    public static final boolean isAmazonFireTv = "Amazon".equals(TimeUtils.MANUFACTURER) && ("AFTM".equals(TimeUtils.MODEL) || "AFTB".equals(TimeUtils.MODEL));
}
