package unnamed;

/**
 * A node that runs its click action on a tap.
 */
public class TapNode extends TapNodeBase {
}
