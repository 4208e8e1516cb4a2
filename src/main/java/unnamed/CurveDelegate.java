/*
 * A Curve that forwards value and derivative evaluation to the Spline in the mutable delegate
 * field, which must be set before either call.
 */
package unnamed;

public final class CurveDelegate extends Curve
{
    public Spline delegate;

    @Override
    public final double evaluate(final double n) {
        return this.delegate.evaluate(n);
    }

    @Override
    public final double evaluateDerivative(final double n) {
        return this.delegate.evaluateDerivative(n);
    }
}
