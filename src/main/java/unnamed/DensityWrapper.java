/*
 * Adapts a MeasureContext to ScreenDensity. Density and font scale are read from the delegate on
 * each call, and every conversion is derived from them, either by a direct multiply or divide or
 * through helper methods that receive this wrapper.
 */
package unnamed;

public final class DensityWrapper implements ScreenDensity {

    public final MeasureContext delegate;

    public DensityWrapper(MeasureContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public float getDensity() {
        return delegate.getDensity();
    }

    @Override
    public float dpToPx(float f) {
        // Example: at density 2.0, 16 dp gives 32 px.
        return getDensity() * f;
    }

    @Override
    public int roundToPx(float f) {
        return AdSdkInitializer.dpToPxRounded(this, f);
    }

    @Override
    public float getFontScale() {
        return delegate.getFontScale();
    }

    @Override
    public long dpSizeToSize(long size) {
        return AdSdkInitializer.dpSizeToPx(size, this);
    }

    @Override
    public float spToPx(long size) {
        return AdSdkInitializer.spToPx(size, this);
    }

    @Override
    public float pxToDp(int pixelSize) {
        // The inverse of dpToPx: 32 px at density 2.0 gives 16 dp.
        return pixelSize / getDensity();
    }

    @Override
    public long pxToSp(float size) {
        return DensityConversions.dpToSp(this ,size / getDensity());
    }

    @Override
    public float spToDp(long size) {
        return DensityConversions.spToDp(size, this);
    }
}
