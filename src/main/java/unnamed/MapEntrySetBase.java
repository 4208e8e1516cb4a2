/*
 * Gives the entry sets of a trie map builder their membership test and removal, both based on the
 * entry's key and value. Each method reaches the builder by casting this to TrieMapBuilderEntries.
 */
package unnamed;

import java.util.Map;

public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends MutableSetBase<E> {

	@Override
	public final boolean contains(Object element) {
		if (element instanceof Map.Entry) {
			Object entry = (element instanceof Object ? element : null);
			if (entry instanceof Map.Entry) {
				TrieMapBuilderEntries entries = (TrieMapBuilderEntries) this;
				Object key = ((Map.Entry<?, ?>) entry).getKey();
				TrieMapBuilder builder = entries.builder;
				Object value = builder.get(key);
				if (value != null) {
					return value.equals(((Map.Entry<?, ?>) entry).getValue());
				}
				// A null value counts only when the key is present, so (k, null) is not found for
				// an absent k.
				return ((Map.Entry<?, ?>) entry).getValue() == null && builder.containsKey(((Map.Entry<?, ?>) entry).getKey());
			}
		}
		return false;
	}

	@Override
	public final boolean remove(Object element) {
		if (element instanceof Map.Entry) {
			Object entry = (element instanceof Object ? element : null);
			if (entry instanceof Map.Entry) {
				TrieMapBuilderEntries entries = ((TrieMapBuilderEntries) this);
				// Removal is delegated with both key and value; anything that is not a Map.Entry
				// returns false without touching the builder.
				return entries.builder.remove(((Map.Entry<?, ?>) entry).getKey(), ((Map.Entry<?, ?>) entry).getValue());
			}
		}
		return false;
	}

}
