package unnamed;

public final class EncodedTable {
    public static final class SizedFlag {

        public final int size;
        public final boolean enabled;

        public SizedFlag(int size, boolean enabled) {
            this.size = size;
            this.enabled = enabled;
        }
    }

    // Address prefixes: four address bytes followed by a prefix length
    public static final byte[] DATA = {10, 0, 0, 0, 8, 100, 64, 0, 0, 10, -84, 16, 0, 0, 12, -87, -2, 0, 0, 16, -64, 0, 0, 0, 24, -64, -88, 0, 0, 16, -58, 18, 0, 0, 15};
}
