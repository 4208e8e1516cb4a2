/*
 * Rebuilds a seek bar's indeterminate and progress drawables from XML attributes so that bitmap
 * images are painted as a repeating pattern. loadFromAttributes reads both attributes, passes them
 * through tileDrawable and installs the results on the seek bar. tileDrawable walks wrapper and
 * layer drawables and turns each bitmap into a rounded shape painted by a bitmap shader.
 * cachedBitmap keeps the first bitmap met across every call on this helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;

import androidx.core.graphics.drawable.WrappedDrawable;

public class SeekBarDrawableHelper
{
    /**
     * Set only while still null, so later bitmaps never replace the first one.
     */
    public Bitmap cachedBitmap;
    public final AbsSeekBar seekBar;
    public static final int[] TINT_ATTRS;

    static {
        // Index 0 is the indeterminate drawable and index 1 the progress drawable, matching the
        // getCachedDrawable calls below.
        TINT_ATTRS = new int[] { android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable };
    }

    public SeekBarDrawableHelper(final AbsSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void loadFromAttributes(final AttributeSet attrs, final int defStyleAttr) {
        final AbsSeekBar seekBar = this.seekBar;
        // attributes is recycled at the end; no path in between returns early.
        final TypedAttributes attributes = TypedAttributes.obtain(seekBar.getContext(), attrs, TINT_ATTRS, defStyleAttr);
        final Drawable cachedDrawable = attributes.getCachedDrawable(0);
        if (cachedDrawable != null) {
            Object tintableDrawable;
            // An animation is rebuilt frame by frame, keeping its one-shot setting and each
            // frame's duration; any other indeterminate drawable is installed unchanged, without
            // tiling.
            if (cachedDrawable instanceof AnimationDrawable) {
                final AnimationDrawable animationDrawable = (AnimationDrawable)cachedDrawable;
                final AnimationDrawable tiledAnimation = new AnimationDrawable();
                tiledAnimation.setOneShot(animationDrawable.isOneShot());
                for (int numberOfFrames = animationDrawable.getNumberOfFrames(), i = 0; i < numberOfFrames; ++i) {
                    // Frames are tiled with clipping on and set to level 10000, the top of the
                    // drawable level range, so each clipped frame is drawn in full.
                    final Drawable tileDrawable = this.tileDrawable(animationDrawable.getFrame(i), true);
                    tileDrawable.setLevel(10000);
                    tiledAnimation.addFrame(tileDrawable, animationDrawable.getDuration(i));
                }
                tiledAnimation.setLevel(10000);
                tintableDrawable = tiledAnimation;
            }
            else {
                tintableDrawable = cachedDrawable;
            }
            seekBar.setIndeterminateDrawable((Drawable)tintableDrawable);
        }
        final Drawable progressDrawable = attributes.getCachedDrawable(1);
        if (progressDrawable != null) {
            // Clipping is off at the top level; inside a LayerDrawable only the layers picked out
            // by the id check get clipped.
            seekBar.setProgressDrawable(this.tileDrawable(progressDrawable, false));
        }
        attributes.recycle();
    }

    /**
     * Rebuilds drawable recursively. clip wraps a resulting bitmap shape in a ClipDrawable. Wrapped
     * drawables are updated in place, LayerDrawables come back as new copies, and other types are
     * returned unchanged.
     */
    public final Drawable tileDrawable(final Drawable drawable, final boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            final WrappedDrawable wrapper = (WrappedDrawable)drawable;
            final Drawable wrapped = wrapper.getWrappedDrawable();
            if (wrapped != null) {
                // The wrapper keeps its identity and only its inner drawable is swapped, so the
                // caller gets back the same object.
                wrapper.setWrappedDrawable(this.tileDrawable(wrapped, clip));
            }
        }
        else {
            if (drawable instanceof LayerDrawable) {
                final LayerDrawable layerDrawable = (LayerDrawable)drawable;
                final int n = layerDrawable.getNumberOfLayers();
                // Children are converted first because a LayerDrawable takes its layers at
                // construction; the next loop copies each layer's id, gravity, size and insets by
                // index, so the copy lays out its layers like the source.
                final Drawable[] array = new Drawable[n];
                for (int next = 0; next < n; ++next) {
                    final int id = layerDrawable.getId(next);
                    // Only the progress layers get clipped to the current level.
                    array[next] = this.tileDrawable(layerDrawable.getDrawable(next), id == 16908301 || id == 16908303);
                }
                final LayerDrawable newDrawable = new LayerDrawable(array);
                for (int i = 0; i < n; ++i) {
                    newDrawable.setId(i, layerDrawable.getId(i));
                    newDrawable.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                    newDrawable.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                    newDrawable.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                    newDrawable.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                    newDrawable.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                    newDrawable.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                    newDrawable.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                    newDrawable.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                    newDrawable.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
                }
                return newDrawable;
            }
            if (drawable instanceof BitmapDrawable) {
                final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                final Bitmap bitmap = bitmapDrawable.getBitmap();
                if (this.cachedBitmap == null) {
                    this.cachedBitmap = bitmap;
                }
                // Eight radii give an x and y pair for each of the four corners, all 5 px.
                final float[] cornerRadii = { 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f };
                final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
                // REPEAT tiles the bitmap horizontally, and CLAMP extends its edge pixels
                // vertically.
                shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
                // The source's color filter is carried over, so any tint set on the bitmap
                // drawable still applies.
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                if (clip) {
                    // The ClipDrawable shows only the share of the shape that its level allows, on
                    // the 0 to 10000 scale.
                    return new ClipDrawable(shapeDrawable, 3, 1);
                }
                return shapeDrawable;
            }
        }
        return drawable;
    }
}
