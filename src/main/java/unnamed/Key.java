package unnamed;

/**
 * A key; its instances are the keys themselves.
 */
public class Key {
}
