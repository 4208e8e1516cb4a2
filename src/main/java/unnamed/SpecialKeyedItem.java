package unnamed;

/**
 * A keyed item of a special kind (not a plain category); it never equals a plain item with the
 * same key.
 */
public abstract class SpecialKeyedItem extends KeyedItem {
}
