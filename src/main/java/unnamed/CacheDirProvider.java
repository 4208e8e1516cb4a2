/*
 * A zero-argument function whose result depends on which constructor built it. One form returns
 * the app cache directory and creates it on disk if absent; the other returns a new ConsentStorage
 * built from the presenter's layer config value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheDirProvider extends LambdaBase implements Function0 {
    /**
     * 0 selects the cache-directory branch of invoke and 1 the consent branch; each constructor
     * sets this together with a matching source, so the casts in invoke hold.
     */
    public final int kind;
    public final Object source;

    public CacheDirProvider(Context context) {
        super(0);
        this.kind = 0;
        this.source = context;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        switch (this.kind) {
            case 0: {
                Context context = (Context) source;
                Bitmap.Config config = BitmapConfigs.defaultConfig;
                File dir = context.getCacheDir();
                if (dir != null) {
                    // The result of mkdirs is not checked, so the directory is returned even if
                    // creation fails; only a null cacheDir throws.
                    dir.mkdirs();
                    return dir;
                }
                throw new IllegalStateException("cacheDir == null");
            }
            default: {
                ConsentLayerPresenter presenter = (ConsentLayerPresenter) source;
                LayerConfig config = presenter.layerSettings.config;
                return new ConsentStorage(config.value);
            }
        }
    }

    public CacheDirProvider(ConsentLayerPresenter presenter, ConsentCallback callback) {
        super(0);
        this.kind = 1;
        this.source = presenter;
    }
}
