/*
 * Adds tick-mark support to a seek bar helper. loadFromAttributes reads the thumb, the tick-mark
 * drawable and the tick-mark tint from styled attributes. applyTickMarkTint applies whatever tint
 * or mode was given to a mutated copy of the drawable, and drawTickMarks paints max + 1 evenly
 * spaced ticks across the padded width. The has-flags record whether a tint or mode was given at
 * all, so a null tint list can still be applied explicitly.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public final class SeekBarTickMarkHelper extends SeekBarDrawableHelper {
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public Drawable tickMarkDrawable;
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;
    public final AppCompatSeekBar seekBar2;

    public SeekBarTickMarkHelper(AppCompatSeekBar appCompatSeekBar) {
        super(appCompatSeekBar);
        this.seekBar2 = appCompatSeekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadFromAttributes(attributeSet, defStyleAttr);
        AppCompatSeekBar appCompatSeekBar = this.seekBar2;
        TypedAttributes attributes = TypedAttributes.obtain(appCompatSeekBar.getContext(), attributeSet, StyleableIds.AppCompatSeekBar, defStyleAttr);
        ViewCompat.saveAttributeDataForStyleable(appCompatSeekBar, appCompatSeekBar.getContext(), StyleableIds.AppCompatSeekBar, attributeSet, attributes.typedArray, defStyleAttr, 0);
        // The thumb is replaced only when the attribute yields a drawable.
        Drawable cachedDrawable = attributes.getCachedDrawable(StyleableIds.AppCompatSeekBar_android_thumb);
        if (cachedDrawable != null) {
            appCompatSeekBar.setThumb(cachedDrawable);
        }
        Drawable drawable = attributes.getDrawable(StyleableIds.AppCompatSeekBar_tickMark);
        Drawable oldTickMark = this.tickMarkDrawable;
        // Detaches the previous tick mark so it no longer invalidates this seek bar.
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        this.tickMarkDrawable = drawable;
        if (drawable != null) {
            // The new drawable takes the seek bar's layout direction and its current drawable
            // state.
            drawable.setCallback(appCompatSeekBar);
            DrawableCompat.setLayoutDirection(drawable, appCompatSeekBar.getLayoutDirection());
            if (drawable.isStateful()) {
                drawable.setState(appCompatSeekBar.getDrawableState());
            }
            // This call only uses flags left from an earlier load. The tint attributes read below
            // are applied by the second call at the end.
            applyTickMarkTint();
        }
        appCompatSeekBar.invalidate();
        TypedArray typedArray = attributes.typedArray;
        if (typedArray.hasValue(StyleableIds.AppCompatSeekBar_tickMarkTintMode)) {
            // Mode values that parseTintMode doesn't recognise fall back to the current mode.
            this.tickMarkTintMode = DrawableUtils.parseTintMode(typedArray.getInt(StyleableIds.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (typedArray.hasValue(StyleableIds.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = attributes.getColorStateList(StyleableIds.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        // Attributes are recycled before the final tint, which no longer reads them.
        attributes.recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            // mutate() gives the drawable its own state, so tinting it doesn't affect other
            // drawables loaded from the same resource.
            this.tickMarkDrawable = drawable.mutate();
            if (this.hasTickMarkTint) {
                DrawableCompat.setTintList(this.tickMarkDrawable, this.tickMarkTintList);
            }
            if (this.hasTickMarkTintMode) {
                DrawableCompat.setTintMode(this.tickMarkDrawable, this.tickMarkTintMode);
            }
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar2.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar2;
            int max = appCompatSeekBar.getMax();
            // At least two intervals are needed; a max of 0 or 1 draws no ticks.
            if (max > 1) {
                int intrinsicWidth = this.tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.tickMarkDrawable.getIntrinsicHeight();
                // Bounds are centred on the origin. A negative intrinsic size gives a 2-pixel
                // extent, and a width of 8 gives -4..4.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.tickMarkDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // This is the spacing between ticks. A 220 px bar with 10 px padding on each side
                // and a max of 4 gives 50 px, so five ticks land at 0, 50, ..., 200 past the left
                // padding.
                float width = (float) ((appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight()) / max;
                int saveCount = canvas.save();
                // Moves the origin to the left padding at half the view height, so each centred
                // tick sits on the vertical middle.
                canvas.translate((float) appCompatSeekBar.getPaddingLeft(), (float) (appCompatSeekBar.getHeight() / 2));
                for (int tick = 0; tick <= max; tick++) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
