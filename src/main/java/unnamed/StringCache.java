package unnamed;

/** Values decoded once and kept for the life of the process. */
final class StringCache {
    static String decodedConstant;
    static Boolean rsaTier3;

    private StringCache() {
    }
}
