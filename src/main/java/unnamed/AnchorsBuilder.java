package unnamed;

import java.util.LinkedHashMap;

/** What a sheet's anchors are set on (SheetStateOffsets): the offset of each panel state. */
public final class AnchorsBuilder {
	public final LinkedHashMap<PanelState, Float> anchors = new LinkedHashMap<>();
}
