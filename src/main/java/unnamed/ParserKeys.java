package unnamed;

public final class ParserKeys {

    /**
     * Field names offered to the JSON reader, in this order.
     */
    public static final JsonReader.JsonNames NAMES = JsonReader.JsonNames.of("nm", "ind", "ks", "hd");
}
