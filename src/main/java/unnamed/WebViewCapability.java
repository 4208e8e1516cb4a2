package unnamed;

/**
 * What the WebView can do, as the native core reads it: 0 until it is first asked for, then 1
 * (plain WebView rendering).
 */
public final class WebViewCapability {
    public static byte level;

    private WebViewCapability() {
    }
}
