package unnamed;

/** The default that DefaultProviderLambda supplies. */
public final class ProviderDefaults {
    public static Object DEFAULT;
}
