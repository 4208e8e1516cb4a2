package unnamed;

/**
 * Resolves key lazily through LocaleStrings. An unresolved key gives null, otherwise the resolved
 * text is decoded.
 */
public final class LocalizedStringProvider extends LazyValue {

    public final String key;

    public LocalizedStringProvider(String key) {
        this.key = key;
    }
    
    @Override
    public final Object compute() {
        String resolved = LocaleStrings.getInstance().resolveKey(this.key);
        LocaleStrings ctx = LocaleStrings.getInstance();
        String result;
        if (resolved == null) {
            ctx.getClass();
            result = null;
        } else {
            result = ctx.decoder.decode(resolved);
        }
        return result;
    }

}
