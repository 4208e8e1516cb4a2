package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes animated images into AnimatedImageDrawable through the platform ImageDecoder, which
 * needs API 28 or higher.
 */
public final class AnimatedImageDecoder {

  public static final class StreamDecoder implements ImageDecoder2 {
    public final AnimatedImageDecoder owner;
    public StreamDecoder(AnimatedImageDecoder owner) {
      super();
      this.owner = owner;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull LoadOptions options)
        throws IOException {
      Object stream = source;
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
          owner.decoders, (InputStream)stream, owner.bitmapPool);
      // Animated AVIF is claimed only on API 31 and up. Below that, only animated WebP is
      // accepted.
      if (Build.VERSION.SDK_INT < 31) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
      } else {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
    }

    @Override
    public SizedResource decode(
        @NonNull Object source, int width, int height, @NonNull LoadOptions options)
        throws IOException {
      InputStream stream = (InputStream) source;
      // The whole stream is read into memory before decoding, so the full encoded image is held at
      // once.
      ImageDecoder.Source imageSource = ImageDecoder.createSource(StreamBuffers.readFully(stream));
      return decodeAnimated(imageSource, width, height, options);
    }
  }

  public static final class ByteBufferDecoder implements ImageDecoder2 {
    public final AnimatedImageDecoder owner;

    public ByteBufferDecoder(AnimatedImageDecoder owner) {
      super();
      this.owner = owner;
    }

    @Override
    public boolean handles(Object source, LoadOptions options) throws IOException {
      ByteBuffer buffer = (ByteBuffer) source;
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.owner.decoders, buffer);
      // Same rule as the stream path: animated AVIF only from API 31.
      if (Build.VERSION.SDK_INT < 31) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
      } else {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
    }

    @Override
    public SizedResource decode(Object source, int width, int height, LoadOptions options) throws IOException {
      // The buffer is handed to the decoder as is.
      ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
      return decodeAnimated(imageSource, width, height, options);
    }
  }

  /**
   * Wraps a decoded animation. The drawable goes out typed as Drawable.
   */
  public static final class AnimatedDrawableResource implements SizedResource {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      super();
      this.drawable = drawable;
    }

    @Override
    public void recycle() {
      // Recycling stops playback and drops animation callbacks. No other cleanup is done here.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @NonNull
    @Override
    public Object get() {
      return drawable;
    }

    @Override
    public int getSize() {
      // Estimate based on intrinsic size at 4 bytes per ARGB_8888 pixel, doubled. For example, 100
      // × 100 gives 100 * 100 * 4 * 2 = 80,000 bytes.
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      int bpp = PixelUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888);
      return width * height * bpp * 2;
    }
  }
  public final ArrayList decoders;
  public final ByteArrayPool bitmapPool;

  public AnimatedImageDecoder(ArrayList decoders, ByteArrayPool bitmapPool) {
    super();
    this.decoders = decoders;
    this.bitmapPool = bitmapPool;
  }

  public static AnimatedDrawableResource decodeAnimated(
      @NonNull ImageDecoder.Source source,
      int width,
      int height,
      @NonNull LoadOptions options)
      throws IOException {
    // The header listener receives the requested width, height and options.
    Drawable drawable = ImageDecoder.decodeDrawable(source, new ImageHeaderListener(width, height, options));
    if (drawable instanceof AnimatedImageDrawable)
      return new AnimatedDrawableResource((AnimatedImageDrawable)drawable);
    // Any drawable that is not animated, such as a still image, fails with IOException.
    throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
  }
}
