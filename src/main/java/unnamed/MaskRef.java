package unnamed;

/**
 * Why a proxy network test failed (Platform.NetworkTestResult); also a value of the usage
 * statistics report (AvroStatsReporter), logged with each failed proxy load.
 */
public enum MaskRef {
    IP_CHANGED,
    DNS_FAILED,
    CHALLENGE_FAILED,
    TCP_CONNECT_FAILED,
    TCP_ECHO_FAILED,
    UDP_ECHO_FAILED,
    HTTP_FAILED,
    OBML_ERROR
}
