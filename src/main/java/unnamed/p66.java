package unnamed;

/**
 * The base of a value key under its minified name, which its one subclass (UnitKey) only names: it adds equals and
 * hashCode itself.
 */
public abstract class p66 {
}
