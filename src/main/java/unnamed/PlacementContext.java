package unnamed;

/** What a placement block runs in (SizedLayer.place). */
public class PlacementContext {
}
