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
 * for the methods that match how it was constructed. (A third role, a provider of the bundled Play
 * services SDK's own component, was dropped: the SDK provides it itself.)
 */
public final class StreamFileEncoder implements com.bumptech.glide.load.Encoder<Object>, DataLoader.LoaderListener<Object> {
    public final Object target;

    public StreamFileEncoder(Object callback) {
        this.target = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(List<? extends Object> results) {
        Consumer2<Object> cb = (Consumer2<Object>) this.target;
        // Only the first result is passed on. A null or empty list passes null.
        cb.accept(results != null && !results.isEmpty() ? results.get(0) : null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(@NonNull LoadError error) {
        ((Consumer2<Object>) this.target).accept(null);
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
        byte[] buffer = helper.get(65536, byte[].class);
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
}
