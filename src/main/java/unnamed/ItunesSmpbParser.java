/*
 * Reads encoder delay and padding from an iTunSMPB value found in ID3 comment frames or
 * com.apple.iTunes internal frames. parseMetadata tries entries in order and stops at the first
 * one that parses.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunesSmpbParser {

    /**
     * Anchored at the start: a space, one skipped 8-digit hex field, then delay and padding; text
     * after them is ignored.
     */
    public static final Pattern pattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseSmpb(String data) {
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            try {
                int sdkInt = MediaUtil.SDK_INT;
                // E.g. " 00000000 00000840 000001CA" gives delay 0x840 = 2112 and padding 0x1CA =
                // 458.
                int encoderDelay = Integer.parseInt(matcher.group(1), /* radix= */ 16);
                int encoderPadding = Integer.parseInt(matcher.group(2), /* radix= */ 16);
                // Values are kept only if either is positive; two zeros leave the fields unchanged
                // and return false.
                if (encoderDelay > 0 || encoderPadding > 0) {
                    this.encoderDelay = encoderDelay;
                    this.encoderPadding = encoderPadding;
                    return true;
                }
            } catch (NumberFormatException e) {
                // Do nothing.
            }
        }
        return false;
    }

    public final void parseMetadata(Metadata metadata) {
        // If no entry parses, delay and padding stay -1 or keep earlier values.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                if ("iTunSMPB".equals(commentFrame.description)
                        && parseSmpb(commentFrame.text)) {
                    return;
                }
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                if ("com.apple.iTunes".equals(internalFrame.domain)
                        && "iTunSMPB".equals(internalFrame.description)
                        && parseSmpb(internalFrame.text)) {
                    return;
                }
            }
        }
    }
}
