package unnamed;

/**
 * Utility methods for writing and parsing audio sync frame headers.
 */
public final class AudioHeaderUtil {
    /**
     * Values indexed by the four-bit rate index read in {@link #parseHeader}.
     */
    public static final int[] frameSizes = new int[] {
        2002,
        2000,
        1920,
        1601,
        1600,
        1001,
        1000,
        960,
        800,
        800,
        480,
        400,
        400,
        2048
    };

    /**
     * Writes a seven byte sync header carrying {@code encodedDataSize} into {@code fillBuffer}.
     */
    public static void writeSyncHeader(int encodedDataSize, CssInput fillBuffer) {
        // Seven bytes: a 16-bit sync word, 0xFFFF as the size escape, then a 24-bit size.
        fillBuffer.reset(7);

        byte[] array = fillBuffer.data;
        array[0] = (byte) 0xAC;
        array[1] = (byte) 0x40;
        array[2] = (byte) 0xFF;
        array[3] = (byte) 0xFF;

        // Only the low 24 bits of encodedDataSize are written; larger sizes wrap.
        array[4] = (byte) ((encodedDataSize >> 16) & 0xFF);
        array[5] = (byte) ((encodedDataSize >> 8) & 0xFF);
        array[6] = (byte) ((encodedDataSize) & 0xFF);
    }

    /**
     * Parses the frame header read by {@code bitReader2} into a {@link FrameHeader}.
     */
    public static FrameHeader parseHeader(BitReader2 bitReader2) {

        int mIsSync_16;
        int mFrameSize;

        mIsSync_16 = bitReader2.readBits(16);

        // Extract frame size.
        mFrameSize = bitReader2.readBits(16);
        // 0xFFFF escapes to a 24-bit size plus 7 header bytes; otherwise 4 are added, so 500 gives
        // 504.
        if (mFrameSize == 0xFFFF) {
            mFrameSize = bitReader2.readBits(24);
            mFrameSize += 7;
        } else {
            mFrameSize += 4;
        }

        // Sync word 0xAC41 adds two bytes to the frame.
        if (mIsSync_16 == 0xAC41) {
            mFrameSize += 2;
        }

        int mNumChannels;

        int amode = bitReader2.readBits(2);
        // Mode 3 is followed by 2-bit groups, each followed by a bit saying whether another group
        // comes.
        if (amode == 3) {
            do {
                bitReader2.readBits(2);
            } while (bitReader2.readBit());
        }
        int transRate = bitReader2.readBits(10);
        if (bitReader2.readBit() && bitReader2.readBits(3) > 0) {
            bitReader2.skipBits(2);
        }

        int sampleReate;
        if (bitReader2.readBit()) {
            sampleReate = 48000;
        } else {
            sampleReate = 44100;
        }
        int bitRate = bitReader2.readBits(4);

        // At 48 kHz some rate indices add one depending on the ten-bit counter.
        if (sampleReate == 44100 && bitRate == 13) {
            mNumChannels = frameSizes[bitRate];
        } else if (sampleReate == 48000 && bitRate < 14) {
            mNumChannels = frameSizes[bitRate];
            // Example: 48 kHz, index 8 (800) and counter 6, where 6 % 5 is 1, gives 801.
            if (transRate % 5 == 1) {
                if (bitRate == 3 || bitRate == 8) {
                    mNumChannels++;
                }
            } else if (transRate % 5 == 2) {
                if (bitRate == 8 || bitRate == 11) {
                    mNumChannels++;
                }
            } else if (transRate % 5 == 3) {
                if (bitRate == 3 || bitRate == 8) {
                    mNumChannels++;
                }
            } else if (transRate % 5 == 4) {
                if (bitRate == 3 || bitRate == 8 || bitRate == 11) {
                    mNumChannels++;
                }
            }
        } else {
            // Indices 14 and 15 at 48 kHz, or any other index at 44.1 kHz, give 0.
            mNumChannels = 0;
        }

        // The value taken from frameSizes is stored as the channels field.
        return new FrameHeader(
            sampleReate,
            mFrameSize,
            mNumChannels
        );
    }

    public static final class FrameHeader {
        public final int sampleRate;

        public final int frameSize;

        public final int channels;

        public FrameHeader(int sampleRate, int frameSize, int channels) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.channels = channels;
        }
    }
}
