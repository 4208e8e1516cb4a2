package unnamed;

/**
 * A curve: its value and its derivative at a point.
 */
public abstract class Curve {
    public abstract double evaluate(double x);

    public abstract double evaluateDerivative(double x);
}
