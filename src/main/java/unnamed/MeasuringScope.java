package unnamed;

/** The scope of a measure pass; its placement context is what a SizedLayer places with. */
public class MeasuringScope {
    public PlacementContext placementContext;
}
