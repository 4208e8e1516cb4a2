package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Follows the image load of a view; kind 0 (masthead ad icons): a view whose image cannot be had
 * is hidden but keeps its space.
 */
public final class ImageLoadListener implements ImageLoader3.ImageCallback {
    @NonNull
    public final View view;
    public final int kind;

    public ImageLoadListener(@NonNull View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onError(ImageLoader3.ImageLoadError error, int code) {
        view.setVisibility(View.INVISIBLE);
    }
}
