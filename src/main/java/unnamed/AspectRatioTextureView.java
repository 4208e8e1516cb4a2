/*
 * A TextureView that can size itself to a video's aspect ratio and reapplies its scale type after
 * layout. onMeasure either measures normally or fits videoSize into the measure specs, and in both
 * cases records the result in viewSize. A change in viewSize, or a configuration change, registers
 * a one-shot global layout listener, going through an attach listener first when the view has no
 * window yet. That layout listener reapplies the current scale type through scaleState and removes
 * itself. layoutLock guards both registration paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public final class AspectRatioTextureView extends TextureView {
   @NonNull
   public final Point viewSize = new Point(0, 0);
   @NonNull
   public final Point videoSize = new Point(0, 0);
   @NonNull
   public final ViewScaleState scaleState;
   @NonNull
   public final AspectRatioTextureView.AttachStateListener attachStateListener;
   @NonNull
   public final AspectRatioTextureView.LayoutPassListener layoutListener;
   /**
    * Held while choosing between the attach listener and the layout listener, and while the attach
    * listener swaps itself for the layout listener.
    */
   @NonNull
   public final ReentrantLock layoutLock;
   public boolean measureBasedOnAspectRatio;
   public int layoutCounter;

   public AspectRatioTextureView(Context context) {
      super(context);
      ViewScaleState state = new ViewScaleState();
      state.size = new Point(0, 0);
      state.rotation = 0;
      state.defaultScaleType = ScaleType.FIT_CENTER;
      state.listener = null;
      state.scaleTypeOverride = null;
      state.viewRef = new WeakReference(null);
      this.scaleState = state;
      this.attachStateListener = new AspectRatioTextureView.AttachStateListener();
      this.layoutListener = new AspectRatioTextureView.LayoutPassListener();
      // Fair lock: waiting threads get it in arrival order.
      this.layoutLock = new ReentrantLock(true);
      this.layoutCounter = 0;
   }

   public final void setViewSize(int width, int height) {
      Point size = this.viewSize;
      // Repeated measures with the same size add no further listeners.
      if (size.x != width || size.y != height) {
         size.x = width;
         size.y = height;
         this.registerLayoutListener();
      }
   }

   public final void registerLayoutListener() {
      ReentrantLock lock = this.layoutLock;
      lock.lock();
      // Without a window token the view is not attached, so the layout listener is added only once
      // onViewAttachedToWindow fires.
      if (this.getWindowToken() == null) {
         this.addOnAttachStateChangeListener(this.attachStateListener);
      } else {
         this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
      }

      lock.unlock();
   }

   @NonNull
   public ScaleType getScaleType() {
      ViewScaleState state = this.scaleState;
      // A set override wins; otherwise the default, FIT_CENTER from the constructor, applies.
      ScaleType scaleType = state.scaleTypeOverride;
      if (scaleType == null) {
         scaleType = state.defaultScaleType;
      }

      return scaleType;
   }

   public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
      this.measureBasedOnAspectRatio = enabled;
      this.requestLayout();
   }

   public void setOnSizeChangeListener(@Nullable AspectRatioTextureView.SizeChangeListener listener) {
   }

   public void setScaleType(@NonNull ScaleType scaleType) {
      this.scaleState.apply(this, scaleType, 1.0F);
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      // Makes the next layout pass after a configuration change, such as a rotation, reapply the
      // scale type.
      this.registerLayoutListener();
      super.onConfigurationChanged(configuration);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // With aspect measuring off, the normal measure result is still recorded in viewSize.
      if (!this.measureBasedOnAspectRatio) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         this.setViewSize(this.getMeasuredWidth(), this.getMeasuredHeight());
      } else {
         Point video = this.videoSize;
         int width = getDefaultSize(video.x, widthMeasureSpec);
         int height = getDefaultSize(video.y, heightMeasureSpec);
         // Fit the video's aspect ratio into the constraints of the measure specs
         if (video.x > 0 && video.y > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Both sides exact: keep the spec size and shrink one side to the video ratio;
            // cross-multiplying compares the ratios without division. E.g. spec 1080x1080 and
            // video 1920x1080: 1920*1080 > 1080*1080, so height = 1080*1080/1920 = 607 and width
            // stays 1080.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
               int videoWidth = video.x;
               int videoHeight = video.y;
               width = widthSize;
               height = heightSize;
               if (videoWidth * heightSize < widthSize * videoHeight) {
                  width = videoWidth * heightSize / videoHeight;
               } else if (videoWidth * heightSize > widthSize * videoHeight) {
                  height = videoHeight * widthSize / videoWidth;
               }
            } else if (widthMode == MeasureSpec.EXACTLY) {
               width = widthSize;
               height = video.y * widthSize / video.x;
               if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                  height = heightSize;
               }
            } else if (heightMode == MeasureSpec.EXACTLY) {
               height = heightSize;
               width = video.x * heightSize / video.y;
               if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                  width = widthSize;
               }
            } else {
               // Neither side exact: start from the video's own size, scale down to an AT_MOST
               // height, then to an AT_MOST width. The width clamp recomputes height from the
               // video ratio, so it overrides the height step.
               int videoWidth = video.x;
               int videoHeight = video.y;
               if (heightMode == MeasureSpec.AT_MOST && videoHeight > heightSize) {
                  width = heightSize * videoWidth / videoHeight;
                  height = heightSize;
               } else {
                  width = videoWidth;
                  height = videoHeight;
               }

               if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                  height = videoHeight * widthSize / videoWidth;
                  width = widthSize;
               }
            }
         }

         this.setMeasuredDimension(width, height);
         // Recorded as well, so a new size reapplies the scale type on the next layout.
         this.setViewSize(width, height);
      }
   }

   public interface SizeChangeListener {
   }

   /**
    * Defers registration until attachment; it adds the layout listener, then removes itself so it
    * runs once.
    */
   public final class AttachStateListener implements OnAttachStateChangeListener {
      @Override
      public final void onViewAttachedToWindow(View view) {
         AspectRatioTextureView textureView = AspectRatioTextureView.this;
         ReentrantLock lock = textureView.layoutLock;
         lock.lock();
         textureView.getViewTreeObserver().addOnGlobalLayoutListener(textureView.layoutListener);
         textureView.removeOnAttachStateChangeListener(this);
         lock.unlock();
      }

      @Override
      public final void onViewDetachedFromWindow(View view) {
      }
   }

   /**
    * One-shot: each registration yields a single reapplication of the current scale type.
    */
   public final class LayoutPassListener implements ViewTreeObserver.OnGlobalLayoutListener {
      @Override
      public final void onGlobalLayout() {
         AspectRatioTextureView textureView = AspectRatioTextureView.this;
         ViewScaleState state = textureView.scaleState;
         ScaleType scaleType = state.scaleTypeOverride;
         if (scaleType == null) {
            scaleType = state.defaultScaleType;
         }

         textureView.setScaleType(scaleType);
         // Without removal the scale type would be reapplied on every layout of the whole tree.
         textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
   }
}
