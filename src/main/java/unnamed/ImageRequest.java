package unnamed;

import android.net.Uri;

/**
 * A request for the image at a uri.
 */
public final class ImageRequest {

	public final Uri uri;

	public ImageRequest(Uri uri) {
		this.uri = uri;
	}
}
