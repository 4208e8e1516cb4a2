// Part of the stand-in for the Opera Ads SDK (not served): the listener an ad keeps on its media view.
package unnamed;

import androidx.annotation.NonNull;

import com.opera.ad.MediaView;

/** Told when the reader taps the media of the ad it was registered for (MediaView.adListeners). */
public interface MediaViewClickListener {
    void onMediaViewClick(@NonNull MediaView view);
}
