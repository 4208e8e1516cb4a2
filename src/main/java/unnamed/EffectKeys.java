package unnamed;

public final class EffectKeys {

    public static final JsonReader2.JsonNames effectKey = JsonReader2.JsonNames.of("ef");
    /**
     * Field names looked up in JSON; the type key lists two names.
     */
    public static final JsonReader2.JsonNames typeKey = JsonReader2.JsonNames.of("ty", "v");
}
