package unnamed;

/**
 * An entry of a typed list: the list adapters pick its view by the type value it reports.
 */
public abstract class TypedEntry {
	public abstract int getTypeValue();
}
