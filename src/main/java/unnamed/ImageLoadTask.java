/*
 * Produces a bitmap on a background thread and reports its cached file path and the bitmap to an
 * ImageLoadListener. A Uri source is resolved to a file for EXIF, decoded with subsampling,
 * recompressed and rotated upright. A Bitmap source is recompressed and, when both target sizes
 * are nonzero, stretched to that size. Either result is then written as JPEG to a uniquely named
 * cache file. Cancelling clears the listener so nothing is delivered, and failures yield a null
 * path, a null bitmap or both.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.utilities.BackgroundTask;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public final class ImageLoadTask extends BackgroundTask<Void, Void, IndexedPair<String, Bitmap>> {
    @Nullable
    public final Bitmap bitmap;
    /**
     * Cleared by onCancelled; onPostExecute notifies only while it is still set.
     */
    @Nullable
    public ImageLoadListener callback;
    /**
     * Together with width, the size a Bitmap source is stretched to. Zero in either skips
     * resizing, and the Uri constructor sets both to zero.
     */
    public final int height;

    @NonNull
    public final ContentResolver resolver;
    /**
     * Each constructor sets exactly one of uri and bitmap, and doInBackground branches on uri.
     */
    @Nullable
    public final Uri uri;
    public final int width;

    /**
     * targetWidth and targetHeight are the target size; the bitmap is stretched to exactly that size.
     */
    public ImageLoadTask(@NonNull Bitmap bitmap, @NonNull ContentResolver contentResolver, @NonNull ImageLoadListener resultListener, int targetWidth, int targetHeight) {
        this.uri = null;
        this.bitmap = bitmap;
        this.resolver = contentResolver;
        this.callback = resultListener;
        this.width = targetWidth;
        this.height = targetHeight;
    }

    /**
     * Encodes at JPEG quality 100. While the output is over 128 by integer KiB (at least 132096
     * bytes), it retries at 80, 70 and so on down to 30, stopping at the first size that fits; the
     * last attempt is kept even if still large. The bytes are decoded back, so the result is a new
     * bitmap with JPEG loss, or null if decoding fails. The input bitmap is left as is.
     */
    @Nullable
    public static Bitmap compressBitmap(@NonNull Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        for (int i = 80; byteArrayOutputStream.toByteArray().length / 1024 > 128 && i >= 25; i -= 10) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
    }

    /**
     * Returns null when a stream can't be opened, the bounds can't be read or decoding fails; an
     * IOException from the provider propagates. A decoded image is passed through compressBitmap.
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(@NonNull ContentResolver contentResolver, @NonNull Uri uri) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // This pass only fills outWidth and outHeight without allocating pixels. It consumes
            // the stream, hence the close and the reopen before the real decode.
            options.inJustDecodeBounds = true;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            options.inPreferredConfig = config;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            float outWidth = options.outWidth;
            float outHeight = options.outHeight;
            if (outWidth <= 0.0f || outHeight <= 0.0f) {
                return null;
            }
            // Wide or moderately tall images are sampled by width against 480, very tall ones by
            // height against 800. Example: 4000x3000 has ratio 1.33 and gives 8. 1000x3000 fails
            // the first test and, with ratio 3, gives (int)3.75 = 3, which BitmapFactory rounds
            // down to the power of two 2.
            if (outWidth / outHeight > 0.6f && outWidth > 480.0f) {
                sampleSize = (int) (outWidth / 480.0f);
            } else if (outHeight / outWidth > 1.6666666f && outHeight > 800.0f) {
                sampleSize = (int) (outHeight / 800.0f);
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inPreferredConfig = config;
            inputStream = contentResolver.openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            if (bitmap == null) {
                return null;
            }
            return compressBitmap(bitmap);
        } finally {
            // Closes the second stream; the first was closed explicitly after the bounds pass.
            if (inputStream != null) {
                IoUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * Only content and file schemes resolve; a missing or other scheme gives null.
     */
    @Nullable
    public static File getFileFromUri(@NonNull ContentResolver contentResolver, @NonNull Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        if (scheme.equals("content")) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    // On an empty cursor, moveToFirst fails and getString throws; a missing _data
                    // column makes getColumnIndexOrThrow throw. Both are RuntimeExceptions, caught
                    // below as null.
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (path != null) {
                        return new File(path);
                    }
                }
                return null;
            } catch (RuntimeException ignored) {
                return null;
            } finally {
                IoUtils.closeCursorQuietly(cursor);
            }
        } else if (scheme.equals("file")) {
            return new File(uri.toString().replace("file://", ""));
        } else {
            return null;
        }
    }

    @NonNull
    public static File saveBitmapToCache(@NonNull Bitmap bitmap) {
        // The random UUID name keeps each save from overwriting earlier files; quality 100 is
        // written without compressBitmap's size loop.
        File file = new File(App.appContext.getCacheDir(), UUID.randomUUID().toString());
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException ignored) {
            // the file is returned even when writing failed
        } finally {
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
        return file;
    }

    /**
     * In the first phase, which builds the bitmap, an IOException or OutOfMemoryError returns a
     * pair of nulls. In the second phase, which resizes and saves, an OutOfMemoryError keeps the
     * bitmap while path may remain null.
     */
    @Override
    public final IndexedPair<String, Bitmap> doInBackground(@NonNull Void[] voidArr) {
        String path = null;
        Bitmap bitmap = null;
        try {
            Uri uri = this.uri;
            if (uri != null) {
                File fileFromUri = getFileFromUri(this.resolver, uri);
                Bitmap decoded;
                // The file is needed for the EXIF path. If it can't be resolved, nothing is
                // decoded and the result is a pair of nulls.
                if (fileFromUri != null && (decoded = decodeSampledBitmap(this.resolver, this.uri)) != null) {
                    int degrees = 0;
                    String absolutePath = fileFromUri.getAbsolutePath();
                    try {
                        // Standard EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees.
                        // The default 1, mirrored values and an unreadable file all leave 0.
                        int attributeInt = new ExifInterface(absolutePath).getAttributeInt("Orientation", 1);
                        if (attributeInt == 3) {
                            degrees = 180;
                        } else if (attributeInt == 6) {
                            degrees = 90;
                        } else if (attributeInt == 8) {
                            degrees = 270;
                        }
                    } catch (IOException ignored) {
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // createBitmap may return the source object itself, so the source is recycled
                    // only when a distinct bitmap came back.
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    if (bitmap == null) {
                        bitmap = decoded;
                    }
                    if (decoded != bitmap) {
                        decoded.recycle();
                    }
                }
            } else {
                Bitmap source = this.bitmap;
                if (source != null) {
                    bitmap = compressBitmap(source);
                }
            }
        } catch (IOException | OutOfMemoryError e) {
            return new IndexedPair<>(null, null);
        }
        try {
            if (bitmap != null) {
                int targetHeight = this.height;
                if (targetHeight != 0) {
                    int targetWidth = this.width;
                    if (targetWidth != 0) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        Matrix scaleMatrix = new Matrix();
                        // Each axis scales independently: a 1000x500 bitmap with target 200x200
                        // gets factors 0.2 and 0.4 and ends at 200x200.
                        scaleMatrix.postScale((float) targetWidth / width, (float) targetHeight / height);
                        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, true);
                        if (scaled == null) {
                            scaled = bitmap;
                        }
                        // As with rotation, the input is recycled only when a new bitmap replaced
                        // it.
                        if (bitmap != scaled) {
                            bitmap.recycle();
                        }
                        bitmap = scaled;
                    }
                }
            }
            if (bitmap != null) {
                path = saveBitmapToCache(bitmap).getAbsolutePath();
            }
        } catch (OutOfMemoryError ignored) {
            // keep whatever was produced before running out of memory
        }
        return new IndexedPair<>(path, bitmap);
    }

    @Override
    public final void onCancelled() {
        // With the listener gone, onPostExecute has nothing to notify.
        this.callback = null;
    }

    @Override
    public final void onPostExecute(@NonNull IndexedPair<String, Bitmap> indexedPair) {
        ImageLoadListener imageLoadListener = this.callback;
        if (imageLoadListener != null) {
            imageLoadListener.onResult(indexedPair.first, indexedPair.second);
        }
    }

    public interface ImageLoadListener {
        void onResult(@Nullable String path, @Nullable Bitmap bitmap);
    }

    /**
     * Zero target sizes keep the decoded image at its sampled size.
     */
    public ImageLoadTask(@NonNull Uri uri, @NonNull ContentResolver contentResolver, @NonNull ImageLoadListener imageLoadListener) {
        this.uri = uri;
        this.bitmap = null;
        this.resolver = contentResolver;
        this.callback = imageLoadListener;
        this.width = 0;
        this.height = 0;
    }
}
