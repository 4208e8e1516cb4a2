package unnamed;

import java.nio.charset.Charset;

public final class CharsetInfo {
    public static final String defaultCharsetName = Charset.defaultCharset()
            .name();

    /**
     * Fixed at class load; true only when the default charset name is Shift_JIS or EUC-JP, ignoring
     * case.
     */
    public static final boolean isJapaneseCharset = "Shift_JIS".equalsIgnoreCase(defaultCharsetName)
            || "EUC-JP".equalsIgnoreCase(defaultCharsetName);
}
