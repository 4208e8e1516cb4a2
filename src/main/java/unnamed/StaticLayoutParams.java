package unnamed;

/**
 * The parameters of a static text layout.
 */
public final class StaticLayoutParams {
}
