package unnamed;

import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.Okio;
import okio.Source;

/**
 * Stream helpers: quiet closing, copying, buffering and reading whole streams.
 */
public final class IoUtils {
    private static final int BUFFER_SIZE = 8192;

    private IoUtils() {
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable, @NonNull String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("IoUtils", message, e);
        }
    }

    public static void close(@Nullable Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeCursorQuietly(@Nullable Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeDescriptor(@Nullable ParcelFileDescriptor descriptor) {
        closeQuietly(descriptor);
    }

    @NonNull
    public static InputStream buffer(@NonNull InputStream in) {
        return in instanceof BufferedInputStream ? in : new BufferedInputStream(in, BUFFER_SIZE);
    }

    @NonNull
    public static InputStream buffered(@NonNull InputStream in) {
        return buffer(in);
    }

    @NonNull
    public static Source source(@NonNull InputStream in) {
        return Okio.source(in);
    }

    public static long copy(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    @NonNull
    public static byte[] readBytes(@NonNull InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(BUFFER_SIZE, in.available()));
        copy(in, out);
        return out.toByteArray();
    }

    @NonNull
    public static String readText(@NonNull InputStream in, @NonNull Charset charset) throws IOException {
        return new String(readBytes(in), charset);
    }

    @NonNull
    public static String readString(@NonNull InputStream in) throws IOException {
        return readText(in, StandardCharsets.UTF_8);
    }

    @NonNull
    public static String readStream(@NonNull InputStream in) throws IOException {
        return readString(in);
    }
}
