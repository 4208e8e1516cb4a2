// Part of the stand-in for the Adx ad SDK (see NativeAd2): no Adx ad server can be reached here, so the SDK fills none.
package unnamed;

/** The mediation adapter that served a native ad: its id and whether it is switched on. */
public final class AdapterConfig {
    public String id;
    public boolean enabled;
}
