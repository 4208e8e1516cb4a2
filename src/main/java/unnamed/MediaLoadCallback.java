/*
 * Image-load callback for a media view. On success or failure it clears the view's pending
 * request. On success, if the view still shows the requested URL, it hands the bytes to a
 * background decode task.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.social.widget.MediaView;

import java.io.ByteArrayInputStream;

public final class MediaLoadCallback implements ImageLoader2.Callback {
	public final MediaView mediaView;
	public final String url;

	public MediaLoadCallback(MediaView mediaView, String url) {
		this.mediaView = mediaView;
		this.url = url;
	}

	@Override
	public final void onBytesLoaded(@NonNull ByteArrayInputStream stream) {
		mediaView.imageRequest = null;
		MediaInfo mediaItem = mediaView.mediaItem;
		if (mediaItem != null) {
			String url = mediaItem.url;
			String cardUrl = this.url;
			// Decoding is skipped if the view was bound to different media while the load ran.
			if (cardUrl.equals(url)) {
				App.backgroundExecutor.execute(new GifDecodeTask(this, cardUrl, stream));
			}
		}
	}

	@Override
	public final void onFailure() {
		mediaView.imageRequest = null;
	}
}
