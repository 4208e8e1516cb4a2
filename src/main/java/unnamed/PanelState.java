package unnamed;

/** The anchored states of a sheet's panel (SheetStateOffsets gives each its offset). */
public enum PanelState {
	Closed,
	Open
}
