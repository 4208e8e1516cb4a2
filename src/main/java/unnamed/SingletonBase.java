package unnamed;

/**
 * The base of a singleton.
 */
public class SingletonBase {
}
