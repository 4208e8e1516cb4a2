package unnamed;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.MediaView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Decodes a downloaded GIF for a MediaView off the main thread (MediaView.cacheMediaStream), then shows it in the
 * view's GIF player in place of the cover, if the view still shows that url. A failed decode just ends the loading
 * state, leaving the cover and the play button.
 */
public final class GifDecodeTask implements Runnable {
    @NonNull
    public final MediaLoadCallback callback;
    @NonNull
    public final String url;
    @NonNull
    public final ByteArrayInputStream stream;

    public GifDecodeTask(@NonNull MediaLoadCallback callback, @NonNull String url, @NonNull ByteArrayInputStream stream) {
        this.callback = callback;
        this.url = url;
        this.stream = stream;
    }

    @Override
    public void run() {
        MediaView view = callback.mediaView;
        boolean decoded;
        try {
            MediaView.cacheMediaStream(view, url, stream);
            decoded = true;
        } catch (IOException e) {
            decoded = false;
        }
        boolean ok = decoded;
        ThreadUtils.postToMainThread(() -> show(view, ok));
    }

    private void show(@NonNull MediaView view, boolean decoded) {
        MediaInfo shown = view.mediaItem;
        if (shown == null || !url.equals(shown.url)) {
            return;
        }
        view.gifLoadingView.setVisibility(View.GONE);
        if (decoded && view.gifDrawable != null && view.gifDrawableView != null) {
            view.gifDrawableView.setImageDrawable(view.gifDrawable);
            view.gifDrawableView.setVisibility(View.VISIBLE);
            if (view.gifDrawable instanceof Animatable) {
                ((Animatable) view.gifDrawable).start();
            }
            view.coverView.setVisibility(View.GONE);
        } else if (decoded && view.gifMovie != null && view.gifMovieView != null) {
            view.gifMovieView.setMovie(view.gifMovie);
            view.gifMovieView.setVisibility(View.VISIBLE);
            view.gifMovieView.setPaused(false);
            view.coverView.setVisibility(View.GONE);
        } else {
            view.gifPlayButton.setVisibility(View.VISIBLE);
        }
    }
}
