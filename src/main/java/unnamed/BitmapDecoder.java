/*
 * Decoding runs in two passes. A bounds-only read fills outWidth and outHeight,
 * calculateInSampleSize picks a power-of-two shrink factor, and a full decode then runs with that
 * factor. An OutOfMemoryError during the full decode yields null instead of propagating. On
 * Android P and above the decode targets ARGB_8888, and opaque results are copied down to RGB_565.
 * decodeFile never blocks, because it uses the shared options only when the lock is free at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.FileDescriptor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Decodes bitmaps downsampled towards width reqWidth and height reqHeight. A shared 16 KB temp buffer and a
 * shared options object are reused only under decodeLock.
 */
public abstract class BitmapDecoder {

    public static final byte[] decodeBuffer = new byte[16384];

    public static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public static final ReentrantLock decodeLock = new ReentrantLock();

    public static Bitmap decodeFileWithOptions(FileDescriptor fileDescriptor, int reqWidth, int reqHeight, BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        Bitmap.Config config = Bitmap.Config.RGB_565;
        // Below P, RGB_565 is requested directly, so no later copy is needed.
        options.inPreferredConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Bitmap.Config.ARGB_8888 : config;
        // With inJustDecodeBounds set, this call only reads the dimensions into options and
        // returns no bitmap.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap decodeFileDescriptor = null;
        try {
            decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (OutOfMemoryError unused) {
        }
        return copyToRgb565IfNeeded(decodeFileDescriptor, config);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int width = options.outWidth;
        int height = options.outHeight;
        // The sample size doubles while both halved sides stay above the target. Example:
        // 4000x3000 with a 1000x1000 target gives halves 2000 and 1500; at size 2 they become 1000
        // and 750, so the loop stops at 2. The decoded bitmap is then 2000x1500, still at least
        // the target on both sides. Images already within the target get 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            inSampleSize = 1;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        } else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    public static Bitmap copyToRgb565IfNeeded(Bitmap bitmap, Bitmap.Config config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bitmap != null) {
            Bitmap.Config rgb565 = Bitmap.Config.RGB_565;
            // Only opaque ARGB_8888 results are converted; if the copy returns null, the original
            // bitmap is returned.
            if (config == rgb565 && bitmap.getConfig() == Bitmap.Config.ARGB_8888 && !bitmap.hasAlpha()) {
                Bitmap copy = bitmap.copy(rgb565, true);
                if (copy != null) {
                    return copy;
                }
            }
        }
        return bitmap;
    }

    public static Bitmap decodeFile(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        Bitmap decodeFileWithOptions;
        ReentrantLock reentrantLock = decodeLock;
        // tryLock does not wait. When another thread holds the lock, the decode proceeds with
        // fresh options and without the shared temp buffer.
        if (reentrantLock.tryLock()) {
            try {
                BitmapFactory.Options options = decodeOptions;
                options.inTempStorage = decodeBuffer;
                // The shared options still hold state from the previous decode, so these fields
                // are reset before reuse.
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // Always null here; decodeFileWithOptions sets the preferred config itself
                options.inPreferredConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Bitmap.Config.RGB_565 == null
                        ? Bitmap.Config.ARGB_8888 : null;
                return decodeFileWithOptions(fileDescriptor, reqWidth, reqHeight, options);
            } finally {
                // Released in finally so that a throwing decode does not leave the shared options
                // locked.
                reentrantLock.unlock();
            }
        }
        decodeFileWithOptions = decodeFileWithOptions(fileDescriptor, reqWidth, reqHeight, new BitmapFactory.Options());
        return decodeFileWithOptions;
    }

    public static Bitmap decodeByteArrayWithOptions(byte[] data, int reqWidth, int reqHeight, BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        Bitmap.Config config = Bitmap.Config.RGB_565;
        options.inPreferredConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Bitmap.Config.ARGB_8888 : config;
        // data must be non-null, since data.length is read for both passes.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap decodeByteArray = null;
        try {
            decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError unused) {
        }
        return copyToRgb565IfNeeded(decodeByteArray, config);
    }
}
