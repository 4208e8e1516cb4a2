package unnamed;

import java.nio.charset.Charset;

public final class CharsetInfo {
    public static final String defaultCharsetName = Charset.defaultCharset()
            .name();

    /**
     * Fixed at class load; true only when the default charset name is SJIS or EUC_JP, ignoring
     * case.
     */
    public static final boolean isJapaneseCharset = "SJIS".equalsIgnoreCase(defaultCharsetName)
            || "EUC_JP".equalsIgnoreCase(defaultCharsetName);
}
