package unnamed;

/**
 * Item binder fixed to DataEntry items and DataEntry.Holder holders.
 */
public abstract class ListAdapterBase extends ItemBinder<DataEntry, DataEntry.Holder> {
}
