package unnamed;

public final class NamedStringPair extends ErrorBase {

    /**
     * Passes both strings to ErrorBase unchanged.
     */
    public NamedStringPair(String str1, String str2) {
        super(str1, str2);
    }
}
