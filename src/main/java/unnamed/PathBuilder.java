package unnamed;

/**
 * Names of the video placements that VideoPlayer2.prepare is given, as the playback reports send them (0 is "none" and
 * is never passed here).
 */
public final class PathBuilder {

    /** The play style a player's play source is reported under: the name of the placement it plays in. */
    public static String describe(int playSource) {
        return placementName(playSource);
    }

    /** The play style label a report sends for a player's placement. */
    public static String toLabel(int resolution) {
        return placementName(resolution);
    }

    public static String placementName(int placement) {
        switch (placement) {
            case 1:
                return "Feed";
            case 3:
                return "Immersive";
            case 5:
                return "Detail";
            case 6:
                return "Fullscreen";
            case 7:
                return "Download";
            case 11:
                return "Live";
            case 12:
                return "Card";
            default:
                return String.valueOf(placement);
        }
    }
}
