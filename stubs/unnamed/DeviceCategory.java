// Stand-in for the Open Measurement SDK's device category (its adsession enum, whose constants the served copy names otherwise).
package unnamed;

public enum DeviceCategory {
    TELEVISION,
    UNKNOWN
}
