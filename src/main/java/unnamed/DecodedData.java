package unnamed;

import java.util.ArrayList;

/**
 * What a QR code holds once decoded: its text, the bytes of its byte segments (null when it has none), its error
 * correction level and its place in a structured append (-1 when it is not part of one).
 */
public final class DecodedData {
    public final String text;
    public final ArrayList<byte[]> byteSegments;
    public final String ecLevel;
    public final int appendSequence;
    public final int appendParity;
    /** Set when the code was read as mirrored. */
    public MirrorMarker metadata;

    public DecodedData(String text, ArrayList<byte[]> byteSegments, String ecLevel, int appendSequence, int appendParity) {
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.appendSequence = appendSequence;
        this.appendParity = appendParity;
    }
}
