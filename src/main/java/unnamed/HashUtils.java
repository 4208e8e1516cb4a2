package unnamed;

public final class HashUtils {
    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32 bits. For example, 0x100000001 gives 1 ^ 1 = 0.
        return (int)(value ^ value >>> 32);
    }

    // Maps ASCII digits and letters to their digit values (0-35); every other character maps to -1.
    public static final class HexDecoderTable {
        /**
         * Only indexes 0-127 are valid, so callers must range-check a char before the lookup.
         */
        public static final byte[] hexValues = new byte[128];

        static {
            int i;
            for(i = 0; i < hexValues.length; ++i) {
                hexValues[i] = -1;
            }

            for(i = 0; i < 10; ++i) {
                hexValues[i + 48] = (byte)i;
            }

            for(i = 0; i < 26; ++i) {
                hexValues[i + 65] = (byte)(i + 10);
                hexValues[i + 97] = (byte)(i + 10);
            }

        }
    }
}
