package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControlView;

/**
 * Keeps a video's controls usable while the page's app bar, which holds the video, scrolls away (the clip page,
 * VideoControlView.attachTo): once more than half of the video is out of view the shown controls hide, so they do
 * not float over a video the user scrolled past.
 */
public final class ControlLayoutHelper {
    public void onAnchorMoved(@NonNull VideoControlView controls, int verticalOffset, int scrollRange) {
        if (scrollRange > 0 && -verticalOffset * 2 > scrollRange && controls.controlsShown) {
            controls.updateControls(false);
        }
    }
}
