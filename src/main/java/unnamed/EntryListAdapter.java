/*
 * TypedListAdapter fixed to ListEntry elements, with no members of its own.
 */
package unnamed;

public final class EntryListAdapter
extends TypedListAdapter<ListEntry> {
}
