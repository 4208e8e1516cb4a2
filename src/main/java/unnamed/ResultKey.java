package unnamed;

/**
 * The kinds of extra data that decoding a QR code can attach to its result (KeyedValues.put).
 */
public enum ResultKey {
    BYTE_SEGMENTS,
    ERROR_CORRECTION_LEVEL,
    STRUCTURED_APPEND_SEQUENCE,
    STRUCTURED_APPEND_PARITY
}
