package unnamed;

/**
 * Maps one value to another, or to null when it has none (ViewUtils.findMatchingView asks each view in turn).
 */
public interface ApplyFunction {
    Object apply(Object value);
}
