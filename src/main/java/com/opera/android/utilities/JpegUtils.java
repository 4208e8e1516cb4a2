package com.opera.android.utilities;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Reads the size and the EXIF rotation of an encoded image, and names the callback of the tasks that
 * write a re-encoded copy.
 */
public final class JpegUtils {
    private JpegUtils() {
    }

    /** Pixel size of the encoded image, and its EXIF rotation in degrees (0 when none). */
    public static final class ImageInfo {
        public final int width;
        public final int height;
        public final int orientation;

        public ImageInfo(int width, int height, int orientation) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
        }
    }

    /** Told where the re-encoded image was written, or that writing it failed. */
    public interface Callback {
        void onSuccess(@NonNull File outputFile);

        void onFailure();
    }

    /** Throws IOException when the bytes are no image the platform can decode. */
    @NonNull
    public static ImageInfo readInfo(@NonNull byte[] content) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(content, 0, content.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a decodable image");
        }
        int orientation;
        try {
            orientation = new ExifInterface(new ByteArrayInputStream(content)).getRotationDegrees();
        } catch (IOException e) {
            // Formats without EXIF data are shown as stored.
            orientation = 0;
        }
        return new ImageInfo(options.outWidth, options.outHeight, orientation);
    }
}
