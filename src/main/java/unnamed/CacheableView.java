/*
 * View that fills its padded area with one solid color, or draws a PatternRenderer pattern once it
 * is marked dirty. The renderer is created lazily on the first dirty draw, using the size, color
 * and cacheStyle current at that moment, and is reused after that. If useCacheBitmap was set
 * beforehand, the pattern is rendered once into an ARGB_8888 bitmap that later draws blit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CacheableView extends View {

  public ColorSpec background;
  public DomainParts cacheStyle;
  /**
   * One Paint is shared by every instance; each solid-color draw sets its color right before use.
   */
  public static final Paint sharedPaint = new Paint();
  public boolean dirty;
  public PatternRenderer cacheRenderer;
  public boolean useCacheBitmap;

  public CacheableView(Context context) {
    super(context);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int desiredSize = View.MeasureSpec.getSize(widthMeasureSpec);
    // With an unspecified height and a positive width, the view becomes a square. For example, a
    // width of 300 px measures as 300x300.
    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
        && desiredSize > 0) {
      setMeasuredDimension(desiredSize, desiredSize);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Nothing is drawn at all until background is set.
    if (background == null) {
      return;
    }

    if (!dirty) {
      sharedPaint.setColor(background.color);
      canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
          getHeight() - getPaddingBottom(), sharedPaint);
    } else {
      // Once created, the renderer keeps the width, height, color and style it was built with;
      // later changes to these do not reach it.
      if (cacheRenderer == null) {
        cacheRenderer = new PatternRenderer(getContext(),
            getWidth(), getHeight(), 0f, background.color, cacheStyle);
        // useCacheBitmap only takes effect if it is set before the renderer is first created.
        if (useCacheBitmap && cacheRenderer.bitmap == null) {
          // If createBitmap returns null, the renderer is drawn straight onto the view's canvas on
          // every frame instead.
          if ((cacheRenderer.bitmap = BitmapUtils.createBitmap(cacheRenderer.width,
              cacheRenderer.height, Bitmap.Config.ARGB_8888)) != null) {
            cacheRenderer.draw(new Canvas(cacheRenderer.bitmap));
          }
        }
      }
      Bitmap bitmap = cacheRenderer.bitmap;
      if (bitmap == null) {
        canvas.save();
        // The clip keeps the pattern inside the renderer's own width and height.
        canvas.clipRect(0, 0, cacheRenderer.width, cacheRenderer.height);
        cacheRenderer.draw(canvas);
        canvas.restore();
      } else {
        canvas.drawBitmap(bitmap, 0f, 0f, null);
      }
    }
  }

  public void setUseCacheBitmap(boolean useCacheBitmap) {
    this.useCacheBitmap = useCacheBitmap;
  }

}
