/*
 * Prebuilt Moshi name options: effectKey matches "ef", and typeKey matches "ty" as index 0 and "v"
 * as 1.
 */
package unnamed;

public final class EffectKeys {

    public static final com.squareup.moshi.JsonReader.Options effectKey = com.squareup.moshi.JsonReader.Options.of("ef");
    public static final com.squareup.moshi.JsonReader.Options typeKey = com.squareup.moshi.JsonReader.Options.of("ty", "v");
}
