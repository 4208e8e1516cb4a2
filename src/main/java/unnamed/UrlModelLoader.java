/*
 * Lets Glide load images from java.net.URL models by wrapping each URL in a GlideUrl and passing
 * it to the GlideUrl-to-InputStream loader that the factory gets from the MultiModelLoaderFactory
 * when Glide builds this loader.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object o, int width, int height, @NonNull Options options) {
        // handles accepts every model, so a model that is not a URL throws ClassCastException
        // here.
        URL url = (URL) o;
        GlideUrl glideUrl = new GlideUrl(url);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull Object o) {
        return true;
    }

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    public static final class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }

        @NonNull
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever loader Glide has registered for GlideUrl to InputStream.
            return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
