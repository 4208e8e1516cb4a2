/*
 * Draws a layer as one solid-colored rectangle of the model's solidWidth by solidHeight, mapped by
 * the parent matrix into a quadrilateral. Callbacks registered through addValueCallback can
 * override fill color and color filter at draw time, and drawLayer multiplies the color's alpha by
 * transform opacity and parent alpha before painting. getBounds reports the same rectangle mapped
 * through boundsMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public final class QuadShapeLayer extends LayerRenderer {
   public final ShapeLayerModel layer;
   public final RectF bounds;
   public final ShapePaint fillPaint;
   /**
    * Scratch array of four x,y corner pairs, overwritten on each draw that paints.
    */
   public final float[] points;
   public final Path path;
   @Nullable
   public ValueCallbackHolder filterCallback;
   @Nullable
   public ValueCallbackHolder colorCallback;

   public QuadShapeLayer(DrawableHost host, ShapeLayerModel layer) {
      super(host, layer);
      this.bounds = new RectF();
      this.fillPaint = new ShapePaint();
      this.points = new float[8];
      this.path = new Path();
      this.layer = layer;
      this.fillPaint.setAlpha(0);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(layer.solidColor);
   }

   @Override
   public final void addValueCallback(ColorFilter property, @Nullable ValueEvaluator callback) {
      super.addValueCallback(property, callback);
      // Keys are compared by reference, and each match replaces any earlier holder; other keys
      // reach only the superclass call.
      if (property == AnimationDefaults.colorFilter) {
         this.filterCallback = new ValueCallbackHolder<>(callback, null);
      } else if ((Object) property == Integer.valueOf(1)) {
         this.colorCallback = new ValueCallbackHolder<>(callback, null);
      }

   }

   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(outBounds, parentMatrix, applyParents);
      RectF rect = this.bounds;
      ShapeLayerModel model = this.layer;
      // The solid rectangle in layer space, mapped through the inherited boundsMatrix, replaces
      // whatever the superclass call wrote to outBounds.
      rect.set(0.0F, 0.0F, model.solidWidth, model.solidHeight);
      super.boundsMatrix.mapRect(this.bounds);
      outBounds.set(this.bounds);
   }

   @Override
   public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      ShapeLayerModel model = this.layer;
      int colorAlpha = Color.alpha(model.solidColor);
      // A solid color with zero alpha draws nothing, even if a color callback would supply an
      // opaque color.
      if (colorAlpha != 0) {
         Integer color;
         ValueCallbackHolder callback;
         callback = this.colorCallback;
         if (callback == null) {
            color = null;
         } else {
            color = (Integer) callback.getValue();
         }

         ShapePaint paint = this.fillPaint;
         if (color != null) {
            // The override color's own alpha is discarded by the setAlpha call below.
            paint.setColor(color);
         } else {
            paint.setColor(model.solidColor);
         }

         float alpha = (float) colorAlpha;
         float opacity;
         AnimatableValue<Integer, Integer> opacityAnimation = super.transform.opacity;
         if (opacityAnimation == null) {
            // Opacity is a 0 to 100 percentage; with no animation the layer is fully opaque.
            opacity = 100.0F;
         } else {
            opacity = (float) opacityAnimation.getValue().intValue();
         }

         float layerAlpha = (float) parentAlpha;
         // Example: color alpha 255, opacity 50, parent alpha 255 gives 1 * 0.5 * 1 * 255 = 127.5,
         // truncated to 127.
         int finalAlpha = (int) (alpha / 255.0F * opacity / 100.0F * (layerAlpha / 255.0F) * 255.0F);
         paint.setAlpha(finalAlpha);
         callback = this.filterCallback;
         if (callback != null) {
            paint.setColorFilter((ColorFilter) callback.getValue());
         }

         if (finalAlpha > 0) {
            float[] corners = this.points;
            corners[0] = 0.0F;
            corners[1] = 0.0F;
            float size = model.solidWidth;
            corners[2] = size;
            corners[3] = 0.0F;
            corners[4] = size;
            size = model.solidHeight;
            corners[5] = size;
            corners[6] = 0.0F;
            corners[7] = size;
            // Mapping in place can turn the rectangle into any quadrilateral, so a path is drawn
            // instead of a rect.
            parentMatrix.mapPoints(corners);
            Path shape = this.path;
            shape.reset();
            shape.moveTo(this.points[0], this.points[1]);
            shape.lineTo(this.points[2], this.points[3]);
            shape.lineTo(this.points[4], this.points[5]);
            shape.lineTo(this.points[6], this.points[7]);
            shape.lineTo(this.points[0], this.points[1]);
            shape.close();
            canvas.drawPath(shape, paint);
         }

      }
   }
}
