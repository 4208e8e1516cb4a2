/*
 * Serves image requests for files bundled in the app's assets. canHandle accepts file URIs whose
 * first path segment is android_asset, and load opens that asset through an AssetManager fetched
 * once from the context and returns it as an okio source.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class AssetRequestHandler extends RequestHandler2 {
    public final Object lock = new Object();

    public final Context context;
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandle(ImageRequest request) {
        Uri uri = request.uri;
        return ("file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public final RequestResult load(ImageRequest imageRequest, int networkPolicy) throws IOException {
        // The manager is fetched on first load; the second null check inside the lock stops
        // concurrent first calls from each fetching it.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        // strips the "file:///android_asset/" prefix
        okio.Source source = IoUtils.source(assetManager.open(imageRequest.uri.toString().substring(22)));
        return new RequestResult(source, 2);
    }
}
