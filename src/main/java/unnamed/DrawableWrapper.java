package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Forwards drawing, sizing, state and property calls to the wrapped drawable. Its invalidation and
 * scheduling are relayed as this wrapper's own. drawable must be set before any call, since it is
 * used without a null check.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    public Drawable drawable;

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return drawable.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return drawable.getState();
    }

    @Override
    protected final boolean onStateChange(int[] state) {
        return drawable.setState(state);
    }

    @Override
    public final Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    /**
     * Reports the inner drawable's invalidation as this wrapper's, so the wrapper's host redraws.
     * This only fires if the inner drawable's callback is this wrapper, which this class does not
     * set itself.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable2) {
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return drawable.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Bounds are passed down on every change, so the inner drawable always draws within the
        // wrapper's bounds.
        drawable.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int i) {
        // Returns whether the inner drawable changed with the level, which decides whether the
        // wrapper invalidates.
        return drawable.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable2, Runnable runnable, long j) {
        // Frames are scheduled through this wrapper's own callback, with the wrapper as the
        // drawable.
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int i) {
        drawable.setAlpha(i);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        drawable.setAutoMirrored(z);
    }

    @Override
    public final void setChangingConfigurations(int i) {
        drawable.setChangingConfigurations(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        drawable.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        drawable.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        // Hotspot and tint calls go through the compat helper rather than calling the drawable
        // directly.
        androidx.core.graphics.drawable.DrawableCompat.setHotspot(drawable, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(drawable, i, i2, i3, i4);
    }

    @Override
    public final void setTint(int i) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) | drawable.setVisible(z, z2);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable2, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
