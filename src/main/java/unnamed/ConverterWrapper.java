package unnamed;

/**
 * A kind-switch wrapper: kind 2 holds the WebView glue's webkit-to-compat converter
 * (WebViewProviderLoader.ConverterHolder), kind 4 a split-install config reader (CallbackAdapter5).
 */
public final class ConverterWrapper {
    public final Object target;
    public final int kind;

    public ConverterWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
