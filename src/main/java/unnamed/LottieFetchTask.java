/*
 * Callable that loads a composition from an asset named by the key, using the view's context.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Loads the composition named by the key for the given view.
 */
public final class LottieFetchTask implements Callable {

    public final LottieAnimationView view;
    public final String cacheKey;

    public LottieFetchTask(LottieAnimationView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        CompositionResult result;
        // When the view's j flag is set, "asset_" plus the key is passed as the third argument;
        // otherwise null is passed.
        if (view.j) {
            Context context = view.getContext();
            HashMap cache = StreamDecoder.taskCache;
            result = StreamDecoder.fromAsset(context, cacheKey, "asset_" + cacheKey);
        } else {
            result = StreamDecoder.fromAsset(view.getContext(), cacheKey, null);
        }
        return result;
    }
}
