package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.StringUtils;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Decodes the codewords of a sampled QR code: splits them into their error correction blocks, corrects each (zxing's
 * public Reed-Solomon decoder) and reads the data bits segment by segment (numeric, alphanumeric, byte, kanji, with
 * ECI character sets and structured append).
 */
public final class QrBitDecoder {
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private final ReedSolomonDecoder corrector = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);

    public DecodedData decode(BitGridParser parser) throws FormatError, ChecksumError {
        QrVersion version = parser.readVersion();
        ErrorCorrectionLevel level = ErrorCorrectionLevel.forBits(parser.readFormatInfo() >> 3);
        byte[] codewords = parser.readCodewords();
        Version.ECBlocks blocks = version.ecBlocks(level);
        int ecCount = blocks.getECCodewordsPerBlock();
        int[][] block = new int[blocks.getNumBlocks()][];
        int[] dataCount = new int[block.length];
        int b = 0;
        for (Version.ECB group : blocks.getECBlocks()) {
            for (int n = 0; n < group.getCount(); n++) {
                dataCount[b] = group.getDataCodewords();
                block[b++] = new int[group.getDataCodewords() + ecCount];
            }
        }
        // Interleaved: the data codewords of each block in turn (the later blocks may hold one more), then the
        // error correction codewords the same way.
        int at = 0;
        for (int k = 0; k < dataCount[block.length - 1]; k++) {
            for (b = 0; b < block.length; b++) {
                if (k < dataCount[b]) {
                    block[b][k] = codewords[at++] & 0xff;
                }
            }
        }
        for (int k = 0; k < ecCount; k++) {
            for (b = 0; b < block.length; b++) {
                block[b][dataCount[b] + k] = codewords[at++] & 0xff;
            }
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (b = 0; b < block.length; b++) {
            try {
                corrector.decode(block[b], ecCount);
            } catch (ReedSolomonException e) {
                throw ChecksumError.getInstance();
            }
            for (int k = 0; k < dataCount[b]; k++) {
                data.write(block[b][k]);
            }
        }
        try {
            return readSegments(new BitSource(data.toByteArray()), version.table, level.toString());
        } catch (IllegalArgumentException | FormatException e) {
            // too few bits left, an unknown mode or character set
            throw FormatError.getInstance();
        }
    }

    private static DecodedData readSegments(BitSource in, Version version, String ecLevel)
            throws FormatError, FormatException {
        StringBuilder text = new StringBuilder();
        ArrayList<byte[]> byteSegments = new ArrayList<>();
        Charset charset = null;
        int sequence = -1;
        int parity = -1;
        while (in.available() >= 4) {
            Mode mode = Mode.forBits(in.readBits(4));
            if (mode == Mode.TERMINATOR) {
                break;
            }
            if (mode == Mode.FNC1_FIRST_POSITION) {
                continue;
            }
            if (mode == Mode.FNC1_SECOND_POSITION) {
                // the application indicator
                in.readBits(8);
                continue;
            }
            if (mode == Mode.STRUCTURED_APPEND) {
                sequence = in.readBits(8);
                parity = in.readBits(8);
                continue;
            }
            if (mode == Mode.ECI) {
                CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(readEci(in));
                if (eci == null) {
                    throw FormatError.getInstance();
                }
                charset = Charset.forName(eci.name());
                continue;
            }
            int count = in.readBits(mode.getCharacterCountBits(version));
            if (mode == Mode.NUMERIC) {
                // three digits in 10 bits, the last two in 7 or one in 4
                for (; count > 0; count -= 3) {
                    int digits = Math.min(count, 3);
                    int value = in.readBits(digits * 3 + 1);
                    if (value >= (digits == 3 ? 1000 : digits == 2 ? 100 : 10)) {
                        throw FormatError.getInstance();
                    }
                    text.append(String.format("%0" + digits + "d", value));
                }
            } else if (mode == Mode.ALPHANUMERIC) {
                // two characters in 11 bits, the last one in 6
                for (; count > 1; count -= 2) {
                    int value = in.readBits(11);
                    if (value >= 45 * 45) {
                        throw FormatError.getInstance();
                    }
                    text.append(ALPHANUMERIC.charAt(value / 45)).append(ALPHANUMERIC.charAt(value % 45));
                }
                if (count == 1) {
                    int value = in.readBits(6);
                    if (value >= 45) {
                        throw FormatError.getInstance();
                    }
                    text.append(ALPHANUMERIC.charAt(value));
                }
            } else if (mode == Mode.BYTE) {
                byte[] bytes = new byte[count];
                for (int k = 0; k < count; k++) {
                    bytes[k] = (byte) in.readBits(8);
                }
                text.append(new String(bytes,
                        charset != null ? charset : Charset.forName(StringUtils.guessEncoding(bytes, null))));
                byteSegments.add(bytes);
            } else if (mode == Mode.KANJI) {
                // 13 bits a character, the Shift JIS code less 0x8140 or 0xC140 with its first byte times 0xC0
                byte[] bytes = new byte[2 * count];
                for (int k = 0; k < count; k++) {
                    int value = in.readBits(13);
                    int code = (value / 0xC0) << 8 | value % 0xC0;
                    code += code < 0x1F00 ? 0x8140 : 0xC140;
                    bytes[2 * k] = (byte) (code >> 8);
                    bytes[2 * k + 1] = (byte) code;
                }
                text.append(new String(bytes, Charset.forName(StringUtils.SHIFT_JIS)));
            } else {
                // Hanzi, a national extension outside the QR standard
                throw FormatError.getInstance();
            }
        }
        return new DecodedData(text.toString(), byteSegments.isEmpty() ? null : byteSegments, ecLevel, sequence, parity);
    }

    /** An ECI designator: one, two or three bytes, told apart by their leading bits. */
    private static int readEci(BitSource in) throws FormatError {
        int first = in.readBits(8);
        if ((first & 0x80) == 0) {
            return first;
        }
        if ((first & 0xC0) == 0x80) {
            return (first & 0x3F) << 8 | in.readBits(8);
        }
        if ((first & 0xE0) == 0xC0) {
            return (first & 0x1F) << 16 | in.readBits(16);
        }
        throw FormatError.getInstance();
    }
}
