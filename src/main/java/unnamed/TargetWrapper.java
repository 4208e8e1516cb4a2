/*
 * Wraps one untyped target and serves several roles, each casting target to the type it needs.
 * openAsset needs an AssetManager, createInstance a Class, the delayed-post helpers a Handler and
 * read an XmlElementReader. The no-arg constructor wraps a handler made for the main looper.
 * Calling a role that doesn't match the wrapped object throws ClassCastException.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public final class TargetWrapper implements AssetStreamSource, InstanceFactory, XmlReadTask {

    public final Object target;

    @Override
    public InputStream openAsset(String fileName) {
        AssetManager assetManager = (AssetManager) target;
        // Asset paths arrive with a leading slash.
        String assetName = fileName.substring(1);
        try {
            return assetManager.open(assetName);
        } catch (IOException e) {
            // A missing or unreadable asset yields null rather than an exception, so callers must
            // check for null.
            return null;
        }
    }

    @Override
    public Object createInstance() {

        Class clazz = (Class) target;
        try {
            return InstanceAllocator.INSTANCE.allocate(clazz);
        } catch (Exception e) {
            // Any allocation failure is rethrown unchecked, with the original exception kept as
            // the cause.
            throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator"
                    + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    public TargetWrapper(Object target) {
        this.target = target;
    }

    public TargetWrapper() {
        // Builds the handler from the main looper, which removeCallbacks2 and postDelayed2 then
        // cast and use.
        this.target = MainHandlers.create(Looper.getMainLooper());
    }

    public void removeCallbacks2(@NonNull Runnable callback) {
        ((Handler) target).removeCallbacks(callback);
    }

    public void postDelayed2(@NonNull Runnable callback, long callbackDelay) {
        ((Handler) target).postDelayed(callback, callbackDelay);
    }

    @Override
    public void read() throws IOException, XmlPullParserException {
        XmlElementReader client = (XmlElementReader) target;
        // Reads the element named split-install-errors and hands the same client to the callback
        // adapter.
        client.readElement("split-install-errors", new CallbackAdapter5(client));
    }
}
