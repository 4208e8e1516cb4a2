package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * target holds a different type for each role, and each method casts it. An instance works only
 * for the methods that match how it was constructed.
 */
public final class StreamFileEncoder implements com.bumptech.glide.load.Encoder<Object>, Loader.LoaderListener, v2f {
    public final Object target;

    public StreamFileEncoder(Object callback) {
        this.target = callback;
    }

    @Override
    public void onLoaded(List results) {
        ResultCallback cb = (ResultCallback) this.target;
        // Only the first result is passed on. A null or empty list passes null.
        cb.invoke(results != null && !results.isEmpty() ? results.get(0) : null);
    }

    @Override
    public void onError(LoadError error) {
        ((ResultCallback) this.target).invoke(null);
    }

    public StreamFileEncoder() {
        this.target = new HashMap<>();
        new HashMap<>();
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
        InputStream is = (InputStream) data;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool helper = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target;
        // A 64 KiB buffer is borrowed from the pool and returned in finally, whether the copy
        // succeeds or fails.
        byte[] buffer = (byte[]) helper.get(65536, byte[].class);
        OutputStream os = null;
        // Any IOException yields false. The input stream is never closed here.
        boolean isEncoded = false;
        try {
            os = new FileOutputStream(file);
            boolean proceed = true;
            while (proceed) {
                int read = is.read(buffer);
                if (read != -1) {
                    os.write(buffer, 0, read);
                } else {
                    proceed = false;
                }
            }

            // Closing inside try makes a failed close count as failure. The second close in
            // finally then has no effect.
            os.close();
            isEncoded = true;
        } catch (IOException ex) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                }
            }
            helper.put(buffer);
        }
        return isEncoded;
    }

    @Override
    public Object zza_5() {
        y7f sp = y7f.e(((eze) this.target).a);
        if (sp == null) {
            // A null from y7f.e is turned into an exception instead of being returned.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return sp;
        }
    }
}
