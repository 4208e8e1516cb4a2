package com.opera.android.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes a JPEG, scales it so that neither side exceeds the given size, turns it upright by its
 * EXIF orientation and writes it to the given file at the given quality; the callback hears the
 * file, or that it failed.
 */
public final class JpegWriteTask extends CancellableTask<File, File> {
    @NonNull
    private final byte[] content;
    private final int quality;
    private final int orientation;
    private final int maxWidth;
    private final int maxHeight;
    @NonNull
    private final JpegUtils.Callback callback;
    @NonNull
    private final File output;

    public JpegWriteTask(@NonNull byte[] content, int quality, int orientation, int maxWidth, int maxHeight,
                         @NonNull JpegUtils.Callback callback, @NonNull File output) {
        this.content = content;
        this.quality = quality;
        this.orientation = orientation;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callback = callback;
        this.output = output;
    }

    @Nullable
    @Override
    protected File doInBackground(File... files) {
        File target = files != null && files.length > 0 && files[0] != null ? files[0] : output;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(content, 0, content.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int width = Math.max(1, maxWidth);
            int height = Math.max(1, maxHeight);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length, options);
            if (bitmap == null) return null;
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(orientation);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!upright.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out)) return null;
            }
            return target;
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected void deliver(@Nullable File result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure();
        }
    }
}
