package unnamed;

/**
 * A spline that a curve hands its evaluations to.
 */
public abstract class Spline {
    public abstract double evaluate(double x);

    public abstract double evaluateDerivative(double x);
}
