package unnamed;

/**
 * The kind of the active network. The order is read by ordinal (NetworkTypeNames).
 */
public enum NetworkType {
    UNKNOWN,
    ETHERNET,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G
}
