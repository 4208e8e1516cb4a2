/*
 * Drawable that passes drawing, measuring, state, level, bounds, tint and other settings through
 * to an inner drawable, so it can stand in wherever a Drawable is expected. As Drawable.Callback
 * it turns the inner drawable's invalidate and scheduling requests into the same requests on
 * itself, which only happens once it is set as that drawable's callback. The inner drawable must
 * be assigned before the forwarding methods run, since they dereference it without a null check.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Inner drawable that receives the forwarded calls; the field is public and not final, so it
     * can be replaced.
     */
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
        // Reports the inner drawable's state, not the state stored on the wrapper itself.
        return drawable.getState();
    }

    @Override
    protected final boolean onStateChange(int[] state) {
        // Called by the wrapper's own setState; the inner drawable's answer decides whether the
        // framework treats the state as changed and redraws.
        return drawable.setState(state);
    }

    @Override
    public final Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Whatever drawable asks, the wrapper itself is invalidated so its own host redraws.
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
        // The inner drawable gets exactly the wrapper's bounds, so it draws in the same rectangle.
        drawable.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The who argument is ignored; scheduling goes through the wrapper's own callback.
        scheduleSelf(what, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        drawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        // DrawableCompat performs the hotspot and tint calls in a way that also works on platform
        // versions lacking the direct method.
        androidx.core.graphics.drawable.DrawableCompat.setHotspot(drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    @Override
    public final void setTint(int tintColor) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tintColor);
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
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | ensures the inner drawable is always told, and the result is
        // true if either visibility changed; for example wrapper unchanged (false) and inner
        // changed (true) returns true.
        return super.setVisible(visible, restart) | drawable.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
