/*
 * Draws a filled shape layer of a keyframe-animated drawing. It collects path sources from its
 * contents, merges them into one path and paints it with animated color and opacity, plus an
 * optional blur, drop shadow and color filter. Each animation it creates is registered on the
 * layer and reports changes back here, which invalidates the drawable. Value callbacks can later
 * replace or add animations by property key. Both computeBounds and draw read the paths collected
 * by setContents.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillRenderer implements RenderLayer, KeyframeAnimation.Listener, KeyPathTarget {
    /**
     * Animated blur radius; it is set when the layer has a blur effect or when a blur callback is
     * added, and is null otherwise.
     */
    @Nullable
    public KeyframeAnimation<Float, Float> blurAnimation;
    public final ColorAnimation colorAnimation;

    @Nullable
    public CallbackAnimation colorFilterAnimation;

    @Nullable
    public ShadowAnimation dropShadow;
    public final boolean hidden;
    /**
     * Blur radius used in the previous draw, so the mask filter is set again only when the radius
     * changes.
     */
    public float lastBlurRadius;
    public final LayerBase layer;
    public final AnimatedDrawable lottieDrawable;
    public final String name;
    public final IntegerAnimation opacityAnimation;
    public final Path path = new Path();
    public final LayerPaint paint = new LayerPaint(1);
    public final ArrayList pathContents = new ArrayList<>();

    public ShapeFillRenderer(AnimatedDrawable lottieDrawable, LayerBase layer, FillShapeModel fill) {
        this.layer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;
        // Blur and shadow animations come from the layer's effects, not from the fill, so they
        // exist only for layers that carry those effects.
        if (layer.getBlurEffect() != null) {
            (this.blurAnimation = ((FloatValueSource) layer.getBlurEffect().blurriness).createAnimation()).addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
        if (layer.getDropShadowEffect() != null) {
            this.dropShadow = new ShadowAnimation(this, layer, layer.getDropShadowEffect());
        }
        PorterDuffXfermode xfermode = null;
        Object blendModeValue = null;
        ColorValueSource color = fill.color;
        if (color != null) {
            IntegerValueSource opacity = fill.opacity;
            int ordinal = layer.layerModel.blendMode.ordinal();
            LayerBlendMode mode;
            // The ordinal of the layer's blend mode picks the fill's blend mode: 2 gives screen, 3
            // overlay, 4 darken, 5 lighten and 16 plus. Any other ordinal leaves no special mode.
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 16) {
                                mode = null;
                            } else {
                                mode = LayerBlendMode.PLUS;
                            }
                        } else {
                            mode = LayerBlendMode.LIGHTEN;
                        }
                    } else {
                        mode = LayerBlendMode.DARKEN;
                    }
                } else {
                    mode = LayerBlendMode.OVERLAY;
                }
            } else {
                mode = LayerBlendMode.SCREEN;
            }
            int init = PaintBlendCompat.INIT;
            // From API 29 the blend mode is set directly on the paint, with null when no mode
            // applies. Earlier releases use a PorterDuff transfer mode instead, or clear it when
            // there is no mode or no matching PorterDuff mode.
            if (Build.VERSION.SDK_INT >= 29) {
                PaintBlendCompat.Api29.setBlendMode(this.paint, mode != null ? BlendModeMapper.Api29.toBlendMode(mode) : blendModeValue);
            } else if (mode != null) {
                PorterDuff.Mode porterDuffMode = BlendModeMapper.toPorterDuffMode(mode);
                if (porterDuffMode != null) {
                    xfermode = new PorterDuffXfermode(porterDuffMode);
                    blendModeValue = xfermode;
                }
                this.paint.setXfermode(xfermode);
            } else {
                this.paint.setXfermode(null);
            }
            this.path.setFillType(fill.fillType);
            // Color and opacity each get a keyframe animation that notifies this renderer and is
            // registered with the layer.
            KeyframeAnimation<Integer, Integer> colorKeyframes = color.createAnimation();
            this.colorAnimation = (ColorAnimation) colorKeyframes;
            colorKeyframes.addUpdateListener(this);
            layer.addAnimation(colorKeyframes);
            KeyframeAnimation<Integer, Integer> opacityKeyframes = opacity.createAnimation();
            this.opacityAnimation = (IntegerAnimation) opacityKeyframes;
            opacityKeyframes.addUpdateListener(this);
            layer.addAnimation(opacityKeyframes);
            return;
        }
        // Without a color, the fill has neither a color nor an opacity animation.
        this.colorAnimation = null;
        this.opacityAnimation = null;
    }

    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ItemNode> list, List<ItemNode> list2) {
        // Only the second list is scanned, and only its items that supply a path are kept;
        // repeated calls append to the collected paths rather than replace them.
        for (int i = 0; i < list2.size(); i++) {
            ItemNode itemNode = (ItemNode) list2.get(i);
            if (itemNode instanceof PathProvider) {
                this.pathContents.add((PathProvider) itemNode);
            }
        }
    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int i, ArrayList arrayList, ElementPath currentPartialKeyPath) {
        RenderUtils.resolveKeyPath(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, @Nullable PropertyCallback callback) {
        PointF anchorPoint = AnimationDefaults.anchorPointA;
        // Keys 1 and 4 hand the callback to the color and opacity animations.
        if ((Object) colorFilter == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }
        if ((Object) colorFilter == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
            return;
        }
        LayerBase layer = this.layer;
        if ((Object) colorFilter == AnimationDefaults.colorFilter) {
            // A color filter callback replaces any earlier one: the old animation is first removed
            // from the layer, and a null callback leaves no filter animation at all.
            CallbackAnimation previous = this.colorFilterAnimation;
            if (previous != null) {
                layer.removeAnimation(previous);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            CallbackAnimation filterAnimation = new CallbackAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            layer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if ((Object) colorFilter == AnimationDefaults.fontSizeLarge) {
            // For the blur key, an existing blur animation takes the callback. Otherwise a
            // callback-driven animation is created, so blur can be added even when the layer has
            // no blur effect.
            KeyframeAnimation<Float, Float> blur = this.blurAnimation;
            if (blur != null) {
                blur.setValueCallback(callback);
                return;
            }
            CallbackAnimation blurCallbackAnimation = new CallbackAnimation(callback, null);
            this.blurAnimation = blurCallbackAnimation;
            blurCallbackAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
            return;
        }
        Integer num = 5;
        // Key 5 and the keys after it target the drop shadow's color, opacity, direction, distance
        // and radius; they are ignored when the layer has no shadow.
        if ((Object) colorFilter == num) {
            ShadowAnimation shadow = this.dropShadow;
            if (shadow != null) {
                shadow.color.setValueCallback(callback);
                return;
            }
            return;
        }
        if ((Object) colorFilter == AnimationDefaults.mediumFontSize) {
            ShadowAnimation shadow = this.dropShadow;
            if (shadow != null) {
                shadow.setOpacityCallback(callback);
                return;
            }
            return;
        }
        if ((Object) colorFilter == AnimationDefaults.largeFontSize) {
            ShadowAnimation shadow = this.dropShadow;
            if (shadow != null) {
                shadow.direction.setValueCallback(callback);
                return;
            }
            return;
        }
        if ((Object) colorFilter == AnimationDefaults.xLargeFontSize) {
            ShadowAnimation shadow = this.dropShadow;
            if (shadow != null) {
                shadow.distance.setValueCallback(callback);
                return;
            }
            return;
        }
        if ((Object) colorFilter == AnimationDefaults.opacityEighteen) {
            ShadowAnimation shadow = this.dropShadow;
            if (shadow != null) {
                shadow.radius.setValueCallback(callback);
            }
        }
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        Path path = this.path;
        // Bounds cover the union of all collected paths under the given matrix, grown by one on
        // each side, so bounds 10,10,50,50 become 9,9,51,51. With no paths, the path is empty
        // before it is grown.
        path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            path.addPath(((PathProvider) this.pathContents.get(i)).getPath(), matrix);
        }
        path.computeBounds(rectF, false);
        float f = 1;
        rectF.set(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        if (this.hidden) {
            return;
        }
        ColorAnimation colorAnimation = this.colorAnimation;
        int color = colorAnimation.getIntValue(colorAnimation.keyframes.currentKeyframe(), colorAnimation.interpolatedProgress());
        // The incoming alpha i (0 to 255) is scaled by the opacity percentage: i = 255 with
        // opacity 50 gives 127. The result is clamped to 0..255 and placed in the top byte, over
        // the color's RGB bits.
        int alpha = (int) (i / 255.0f * ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f * 255.0f);
        PointF tempPoint = RenderUtils.TEMP_POINT;
        int min = Math.min(255, alpha);
        LayerPaint paint = this.paint;
        paint.setColor((Math.max(0, min) << 24) | (16777215 & color));
        CallbackAnimation filterAnimation = this.colorFilterAnimation;
        // A color filter is applied only when a callback has set one; otherwise the paint keeps
        // the filter it already had.
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        KeyframeAnimation<Float, Float> blur = this.blurAnimation;
        if (blur != null) {
            float floatValue = blur.getValue().floatValue();
            // A zero radius clears the blur. A new non-zero radius reuses the layer's cached mask
            // filter when its radius matches; otherwise it builds a new filter at half the radius
            // and caches it on the layer, so renderers on the same layer can share it.
            if (floatValue == 0.0f) {
                paint.setMaskFilter(null);
            } else if (floatValue != this.lastBlurRadius) {
                LayerBase layer = this.layer;
                BlurMaskFilter blurMaskFilter;
                if (layer.blurMaskFilterRadius == floatValue) {
                    blurMaskFilter = layer.blurMaskFilter;
                } else {
                    blurMaskFilter = layer.blurMaskFilter = new BlurMaskFilter(floatValue / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = floatValue;
                }
                paint.setMaskFilter(blurMaskFilter);
            }
            this.lastBlurRadius = floatValue;
        }
        ShadowAnimation shadow = this.dropShadow;
        if (shadow != null) {
            shadow.applyTo(paint);
        }
        Path path = this.path;
        // The path is rebuilt from the collected contents on every draw, so any change in their
        // paths is picked up each frame.
        path.reset();
        for (int i2 = 0; i2 < this.pathContents.size(); i2++) {
            path.addPath(((PathProvider) this.pathContents.get(i2)).getPath(), matrix);
        }
        canvas.drawPath(path, paint);
    }
}
