package unnamed;

/**
 * The base of a shared instance.
 */
public class InstanceBase {
}
