package unnamed;

/**
 * The transport of the active network. After NONE and UNKNOWN the entries follow the platform's
 * ConnectivityManager TYPE_* constants (TYPE_MOBILE = 0 is MOBILE), so values()[type + 2] maps a
 * platform type.
 */
public enum ConnectionType {
    NONE,
    UNKNOWN,
    MOBILE,
    WIFI,
    MOBILE_MMS,
    MOBILE_SUPL,
    MOBILE_DUN,
    MOBILE_HIPRI,
    WIMAX,
    BLUETOOTH,
    DUMMY,
    ETHERNET,
    MOBILE_FOTA,
    MOBILE_IMS,
    MOBILE_CBS,
    WIFI_P2P,
    MOBILE_IA,
    MOBILE_EMERGENCY,
    PROXY,
    VPN;

    public boolean isMobile() {
        switch (this) {
            case MOBILE:
            case MOBILE_MMS:
            case MOBILE_SUPL:
            case MOBILE_DUN:
            case MOBILE_HIPRI:
            case MOBILE_FOTA:
            case MOBILE_IMS:
            case MOBILE_CBS:
            case MOBILE_IA:
            case MOBILE_EMERGENCY:
                return true;
            default:
                return false;
        }
    }

    public boolean isWifi() {
        return this == WIFI;
    }

    /** Whether traffic on this transport is charged by amount: the mobile networks. */
    public boolean isMetered() {
        return isMobile();
    }
}
