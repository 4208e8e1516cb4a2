/*
 * Fills the combined paths of the path contents that follow it with a linear or radial gradient.
 * The colors, end points, opacity and optional blur and drop shadow come from keyframe animations
 * registered on the owning layer. Every animation reports back through onValueChanged, which
 * invalidates the drawable so the next draw reads the new values. connect must run before draw or
 * computeBounds, since only connect fills the list of paths. Built shaders are cached per rounded
 * animation progress, and addValueCallback swaps in callback-driven values for several properties.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class GradientFill implements RenderLayer, KeyframeAnimation.Listener, KeyPathResolvable {
    public final AnimationLayer layer;
    @NonNull
    public final String name;
    /**
     * Shaders keyed by getCacheKey, with one map per gradient type. Both maps are emptied whenever
     * the gradient color callback changes.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    public final Path path = new Path();
    public final LayerPaint paint;
    public final RectF bounds = new RectF();
    public final ArrayList<PathProvider> contents;
    public final GradientType gradientType;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final PointKeyframeAnimator startPointAnimation;
    public final PointKeyframeAnimator endPointAnimation;
    public final GradientEvaluator gradientColorAnimation;
    @Nullable
    public CallbackAnimation colorFilterAnimation;
    @Nullable
    public CallbackAnimation colorCallbackAnimation;
    @Nullable
    public KeyframeAnimation<Float, Float> blurAnimation;
    /**
     * Blur radius applied on the previous draw, so an unchanged nonzero radius does not allocate a
     * new BlurMaskFilter.
     */
    public float lastBlurRadius;
    @Nullable
    public DropShadowAnimation dropShadow;
    public final AnimatedDrawable lottieDrawable;
    /**
     * When true, draw paints nothing at all.
     */
    public final boolean hidden;
    /**
     * Composition duration divided by 32 and truncated, so 1000 gives 31. getCacheKey rounds each
     * progress value to this many steps.
     */
    public final int cacheSteps;

    public GradientFill(AnimatedDrawable lottieDrawable, AnimationComposition composition, AnimationLayer layer, GradientFillSpec fill) {
        this.lastBlurRadius = 0.0F;
        this.contents = new ArrayList<>();
        this.paint = new LayerPaint(1);
        this.layer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.gradientType;
        this.path.setFillType(fill.fillType);
        this.cacheSteps = (int)((float)composition.getDuration() / 32.0F);
        KeyframeAnimation<LookupCurve, LookupCurve> gradientColorAnimation = fill.gradientColor.createAnimation();
        this.gradientColorAnimation = (GradientEvaluator)gradientColorAnimation;
        // Each animation takes this fill as its listener and is added to the layer, which advances
        // it. The same pairing repeats for opacity, start point and end point.
        gradientColorAnimation.addUpdateListener(this);
        layer.addAnimation(gradientColorAnimation);
        KeyframeAnimation<Integer, Integer> opacityAnimation = fill.opacity.createAnimation();
        this.opacityAnimation = (IntegerKeyframeAnimation)opacityAnimation;
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
        KeyframeAnimation<PointF, PointF> startPointAnimation = fill.startPoint.createAnimation();
        this.startPointAnimation = (PointKeyframeAnimator)startPointAnimation;
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);
        KeyframeAnimation<PointF, PointF> endPointAnimation = fill.endPoint.createAnimation();
        this.endPointAnimation = (PointKeyframeAnimator)endPointAnimation;
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
        // Blur and drop shadow are set up only when the layer carries those effects. Otherwise
        // they stay null, though a later value callback can still add blur.
        if (layer.getBlurEffect() != null) {
            this.blurAnimation = ((FloatAnimatable)layer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }

        if (layer.getDropShadowEffect() != null) {
            this.dropShadow = new DropShadowAnimation(this, layer, layer.getDropShadowEffect());
        }

    }

    @Override
    public final void onValueChanged() {
        // Any animation change asks the whole drawable to redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void connect(List<ItemNode> contentsBefore, List<ItemNode> contentsAfter) {
        for(int index = 0; index < contentsAfter.size(); ++index) {
            ItemNode content = (ItemNode)contentsAfter.get(index);
            if (content instanceof PathProvider) {
                this.contents.add((PathProvider)content);
            }
        }

    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is delegated to MiscUtils, with this fill as the match target.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(Object property, @Nullable ValueEvaluator callback) {
        PointF anchorPoint = AnimationDefaults.anchorPointA;
        // Properties are matched by identity. Integer.valueOf(4) and the boxed 5 below come from
        // Integer's small-value cache, so they match any other boxing of 4 or 5. A property that
        // matches no branch is ignored.
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else {
            ColorFilter colorFilterProperty = AnimationDefaults.colorFilter;
            AnimationLayer layer = this.layer;
            if (property == colorFilterProperty) {
                // The previous callback animation is taken off the layer before it is replaced. A
                // null callback just clears it.
                if (this.colorFilterAnimation != null) {
                    layer.removeAnimation(this.colorFilterAnimation);
                }

                if (callback == null) {
                    this.colorFilterAnimation = null;
                } else {
                    this.colorFilterAnimation = new CallbackAnimation(callback, null);
                    this.colorFilterAnimation.addUpdateListener(this);
                    layer.addAnimation(this.colorFilterAnimation);
                }
            } else if (property == AnimationDefaults.emptyIntegers) {
                if (this.colorCallbackAnimation != null) {
                    layer.removeAnimation(this.colorCallbackAnimation);
                }

                // Cached shaders were built with the old colors, so both caches are emptied.
                this.linearGradientCache.clear();
                this.radialGradientCache.clear();
                if (callback == null) {
                    this.colorCallbackAnimation = null;
                } else {
                    this.colorCallbackAnimation = new CallbackAnimation(callback, null);
                    this.colorCallbackAnimation.addUpdateListener(this);
                    layer.addAnimation(this.colorCallbackAnimation);
                }
            } else if (property == AnimationDefaults.fontSizeLarge) {
                // An existing blur animation keeps its keyframes and only takes the callback.
                // Without one, a callback-only animation is created and registered.
                if (this.blurAnimation != null) {
                    this.blurAnimation.setValueCallback(callback);
                } else {
                    this.blurAnimation = new CallbackAnimation(callback, null);
                    this.blurAnimation.addUpdateListener(this);
                    layer.addAnimation(this.blurAnimation);
                }
            } else {
                Integer dropShadowColorProperty = 5;
                DropShadowAnimation dropShadow = this.dropShadow;
                // Drop shadow properties apply only when the layer had a drop shadow effect.
                // Otherwise the callback is dropped.
                if (property == dropShadowColorProperty && dropShadow != null) {
                    dropShadow.colorAnimation.setValueCallback(callback);
                } else if (property == AnimationDefaults.mediumFontSize && dropShadow != null) {
                    dropShadow.setOpacityCallback(callback);
                } else if (property == AnimationDefaults.largeFontSize && dropShadow != null) {
                    dropShadow.directionAnimation.setValueCallback(callback);
                } else if (property == AnimationDefaults.xLargeFontSize && dropShadow != null) {
                    dropShadow.distanceAnimation.setValueCallback(callback);
                } else if (property == AnimationDefaults.opacityEighteen && dropShadow != null) {
                    dropShadow.radiusAnimation.setValueCallback(callback);
                }
            }
        }

    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        Path path = this.path;
        // The path is rebuilt from every connected provider, each transformed by parentMatrix.
        path.reset();

        for(int index = 0; index < this.contents.size(); ++index) {
            path.addPath(((PathProvider)this.contents.get(index)).getPath(), parentMatrix);
        }

        path.computeBounds(outBounds, false);
        // Bounds grow by 1 on every side, so 10,10,50,50 becomes 9,9,51,51.
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            Path path = this.path;
            path.reset();

            for(int index = 0; index < this.contents.size(); ++index) {
                path.addPath(((PathProvider)this.contents.get(index)).getPath(), parentMatrix);
            }

            path.computeBounds(this.bounds, false);
            GradientType linearType = GradientType.LINEAR;
            GradientType gradientType = this.gradientType;
            GradientEvaluator colorAnimation = this.gradientColorAnimation;
            PointKeyframeAnimator endAnimation = this.endPointAnimation;
            PointKeyframeAnimator startAnimation = this.startPointAnimation;
            Shader shader;
            if (gradientType == linearType) {
                // A cache hit reuses a shader built on an earlier frame whose rounded progress
                // matched. Only a miss reads the current start, end and color values.
                long cacheKey = (long)this.getCacheKey();
                LongSparseArray linearCache = this.linearGradientCache;
                shader = (Shader)linearCache.get(cacheKey);
                if (shader == null) {
                    PointF startPoint = (PointF)startAnimation.getValue();
                    PointF endPoint = (PointF)endAnimation.getValue();
                    LookupCurve gradientColor = (LookupCurve)colorAnimation.getValue();
                    int[] colors = this.applyDynamicColors(gradientColor.colors);
                    shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, gradientColor.positions, Shader.TileMode.CLAMP);
                    linearCache.put(cacheKey, shader);
                }
            } else {
                long cacheKey = (long)this.getCacheKey();
                LongSparseArray radialCache = this.radialGradientCache;
                shader = (Shader)radialCache.get(cacheKey);
                if (shader == null) {
                    PointF startPoint = (PointF)startAnimation.getValue();
                    PointF endPoint = (PointF)endAnimation.getValue();
                    LookupCurve gradientColor = (LookupCurve)colorAnimation.getValue();
                    int[] colors = this.applyDynamicColors(gradientColor.colors);
                    // The radius is the distance from start to end, so (0,0) to (3,4) gives 5.
                    // Coincident points fall back to 0.001, because RadialGradient rejects a
                    // radius that is not positive.
                    float distance = (float)Math.hypot((double)(endPoint.x - startPoint.x), (double)(endPoint.y - startPoint.y));
                    float radius = distance;
                    if (distance <= 0.0F) {
                        radius = 0.001F;
                    }

                    shader = new RadialGradient(startPoint.x, startPoint.y, radius, colors, gradientColor.positions, Shader.TileMode.CLAMP);
                    radialCache.put(cacheKey, shader);
                }
            }

            // Set on every draw, because a cached shader is shared by frames that may use
            // different matrices.
            shader.setLocalMatrix(parentMatrix);
            LayerPaint paint = this.paint;
            paint.setShader(shader);
            CallbackAnimation colorFilterAnimation = this.colorFilterAnimation;
            if (colorFilterAnimation != null) {
                paint.setColorFilter((ColorFilter)colorFilterAnimation.getValue());
            }

            KeyframeAnimation<Float, Float> blurAnimation = this.blurAnimation;
            if (blurAnimation != null) {
                float blurRadius = (Float)blurAnimation.getValue();
                // A zero radius removes any mask filter. A new filter is made only when the radius
                // differs from the last one drawn.
                if (blurRadius == 0.0F) {
                    paint.setMaskFilter(null);
                } else if (blurRadius != this.lastBlurRadius) {
                    BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                    paint.setMaskFilter(new BlurMaskFilter(blurRadius, blur));
                }

                this.lastBlurRadius = blurRadius;
            }

            DropShadowAnimation dropShadow = this.dropShadow;
            if (dropShadow != null) {
                dropShadow.applyTo(paint);
            }

            // Combines the parent alpha (0 to 255) with the animated opacity (a percent). For
            // example, 255 and 50 give 127.5, which truncates to 127 before the 0 to 255 clamp.
            int alpha = (int)((float)parentAlpha / 255.0F * ((Integer)this.opacityAnimation.getValue()).intValue() / 100.0F * 255.0F);
            PointF tempPoint = MiscUtils.tempPoint;
            alpha = Math.max(0, Math.min(255, alpha));
            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    // Quantizes the animation progress so that nearby frames share a cached shader.
    public final int getCacheKey() {
        float startProgress = this.startPointAnimation.progress;
        int steps = this.cacheSteps;
        int startRound = Math.round(startProgress * (float)steps);
        int endRound = Math.round(this.endPointAnimation.progress * (float)steps);
        int colorRound = Math.round(this.gradientColorAnimation.progress * (float)steps);
        // Starts at 17 and multiplies in 31 and each nonzero rounded progress. Example with 31
        // steps: start 0.5 rounds to 16, end 0 is skipped, and color 1.0 rounds to 31. The key is
        // 17*31*16*31*31 = 8103152.
        int hash = 17;
        if (startRound != 0) {
            hash = 17 * 31 * startRound;
        }

        if (endRound != 0) {
            hash = hash * 31 * endRound;
        }

        if (colorRound != 0) {
            hash = hash * 31 * colorRound;
        }

        return hash;
    }

    /**
     * When a color callback is set, its values replace the gradient colors. Equal lengths
     * overwrite the passed array in place; a different length yields a new array sized to the
     * callback's values. Without a callback the input array is returned untouched.
     */
    public final int[] applyDynamicColors(int[] colors) {
        CallbackAnimation colorCallback = this.colorCallbackAnimation;
        if (colorCallback != null) {
            Integer[] dynamicColors = (Integer[])colorCallback.getValue();
            int colorsLength = colors.length;
            int dynamicLength = dynamicColors.length;
            int start = 0;
            if (colorsLength == dynamicLength) {
                for(int index = 0; index < colors.length; ++index) {
                    colors[index] = dynamicColors[index];
                }
            } else {
                colors = new int[dynamicColors.length];

                for(int index = start; index < dynamicColors.length; ++index) {
                    colors[index] = dynamicColors[index];
                }
            }
        }

        return colors;
    }
}
