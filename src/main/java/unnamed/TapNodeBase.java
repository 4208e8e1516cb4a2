package unnamed;

/**
 * A node that takes taps while enabled.
 */
public class TapNodeBase {
    public boolean enabled;
    public kotlin.jvm.functions.Function0<?> onClick;
}
