/*
 * Decodes animated images for Glide with the platform ImageDecoder, from either an InputStream or
 * a ByteBuffer. Each inner decoder's handles method checks the header with the outer instance's
 * parsers and accepts animated WebP, plus animated AVIF from Android S onward. Its decode method
 * then builds an ImageDecoder source and passes it to decodeAnimated. That method accepts only an
 * AnimatedImageDrawable and wraps it in AnimatedDrawableResource, which reports a size estimate
 * and stops the animation on recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {

  public static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
    public final AnimatedImageDecoder owner;
    public StreamDecoder(AnimatedImageDecoder owner) {
      super();
      this.owner = owner;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
        throws IOException {
      InputStream stream = source;
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
          owner.decoders, stream, owner.bitmapPool);
      // The API level decides what is handled: below S, a stream detected as animated AVIF makes
      // handles return false.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
      } else {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
    }

    @Override
    public Resource<Drawable> decode(
        @NonNull InputStream source, int width, int height, @NonNull Options options)
        throws IOException {
      InputStream stream = source;
      // The rest of the stream is read into memory as one ByteBuffer, which becomes the
      // ImageDecoder source, so the whole encoded animation is held in memory while it decodes.
      ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(stream));
      return decodeAnimated(imageSource, width, height, options);
    }
  }

  public static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    public final AnimatedImageDecoder owner;

    public ByteBufferDecoder(AnimatedImageDecoder owner) {
      super();
      this.owner = owner;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
      ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.owner.decoders, source);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
      } else {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
      }
    }

    @Override
    public Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
      ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
      return decodeAnimated(imageSource, width, height, options);
    }
  }

  public static final class AnimatedDrawableResource implements Resource<Drawable> {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      super();
      this.drawable = drawable;
    }

    @Override
    public void recycle() {
      // Stops playback and drops the registered animation callbacks; nothing else about the
      // drawable is released here.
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
    public Drawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      int bpp = Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
      // Estimates memory as intrinsic width × height × 4 bytes per ARGB_8888 pixel, doubled: a
      // 200×100 animation reports 200 × 100 × 4 × 2 = 160,000 bytes.
      return width * height * bpp * 2;
    }
  }
  /**
   * Header parsers and array pool shared by both inner decoders for type detection; only the
   * stream path passes the pool.
   */
  public final List<ImageHeaderParser> decoders;
  public final ArrayPool bitmapPool;

  public AnimatedImageDecoder(List<ImageHeaderParser> decoders, ArrayPool bitmapPool) {
    super();
    this.decoders = decoders;
    this.bitmapPool = bitmapPool;
  }

  public static AnimatedDrawableResource decodeAnimated(
      @NonNull ImageDecoder.Source source,
      int width,
      int height,
      @NonNull Options options)
      throws IOException {
    // DefaultOnHeaderDecodedListener applies the requested width, height and Glide options to the
    // decoder once the header has been read.
    Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
    if (drawable instanceof AnimatedImageDrawable)
      return new AnimatedDrawableResource((AnimatedImageDrawable)drawable);
    // A still image or any other drawable type fails the decode with an IOException that names the
    // drawable.
    throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
  }
}
