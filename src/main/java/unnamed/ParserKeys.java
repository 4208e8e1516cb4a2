/*
 * Prebuilt set of four JSON key names for Lottie's reader to match.
 */
package unnamed;

public final class ParserKeys {

    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options NAMES = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "ind", "ks", "hd");
}
