/*
 * Delegates interpolation and progress queries to whichever curve is active. Both the constructor
 * and setupCurve set that to the single shared primary curve. setupCurve records the start value,
 * sets the direction flag, and configures the curve with a sign-adjusted velocity and a
 * non-negative distance.
 */
package unnamed;

public final class CurveInterpolator extends BaseInterpolator {
    public Curve activeCurve;
    public final PrimaryCurve primaryCurve = new PrimaryCurve();
    public SecondaryInterpolator secondaryInterpolator;

    @Override
    public final float getInterpolation(float f) {
        return this.activeCurve.getInterpolation(f);
    }

    @Override
    public final float getProgress() {
        return this.activeCurve.getProgress();
    }

    public CurveInterpolator() {
        PrimaryCurve primaryCurve = this.primaryCurve;
        primaryCurve.increasing = false;
        this.activeCurve = primaryCurve;
    }

    public final void setupCurve(float f, float f2, float f3, float f4, float f5, float f6) {
        this.activeCurve = this.primaryCurve;
        boolean z = false;
        this.primaryCurve.origin = f;
        PrimaryCurve primaryCurve = this.primaryCurve;
        if (f > f2) {
            z = true;
        }
        primaryCurve.increasing = z;
        // Both branches pass a non-negative distance and flip f3's sign only when the start is
        // above the end. For example, f=10 and f2=4 give configure(-f3, 6, f5, f6, f4). f4 is
        // always passed last.
        if (primaryCurve.increasing) {
            primaryCurve.configure(-f3, f - f2, f5, f6, f4);
        } else {
            primaryCurve.configure(f3, f2 - f, f5, f6, f4);
        }
    }
}
