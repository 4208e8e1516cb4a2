/*
 * Handles the message that switches a media view from its cover to animated playback once loading
 * completes. A message is acted on only when its what is 0 and it carries the current item's load
 * token, so messages from an earlier load are ignored. On API P and later the drawable view is
 * shown and any AnimatedImageDrawable started; below P the movie view is sized and given the
 * movie.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.opera.android.news.social.widget.MediaView;

public final class MediaViewMessageHandler implements Handler.Callback {

    public final MediaView   mediaView;

    public MediaViewMessageHandler(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        MediaInfo mediaInfo = this.mediaView.mediaItem;
        // The token is compared by reference, so only the exact object stored in the current item
        // matches.
        if (mediaInfo != null && msg.what == 0 && mediaInfo.loadToken == msg.obj) {
            this.mediaView.coverView.setVisibility(View.GONE);
            this.mediaView.gifPlayLayout.setVisibility(View.GONE);
            if (this.mediaView.mediaItem != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (this.mediaView.gifDrawableView != null) {
                            this.mediaView.gifDrawableView.setVisibility(View.VISIBLE);
                            this.mediaView.gifDrawableView.setAspectSize(this.mediaView.mediaItem.width,
                                    this.mediaView.mediaItem.height);
                            if (this.mediaView.gifDrawable != null) {
                                this.mediaView.gifDrawableView.setImageDrawable(
                                        this.mediaView.gifDrawable);
                                // Only AnimatedImageDrawable instances are started; other
                                // drawables are just set.
                                if (this.mediaView.gifDrawable instanceof AnimatedImageDrawable) {
                                    ((AnimatedImageDrawable) this.mediaView.gifDrawable).start();
                                }
                            }
                        }
                    } else if (this.mediaView.gifMovieView != null) {
                        this.mediaView.gifMovieView.setVisibility(View.VISIBLE);
                        int width = this.mediaView.mediaItem.width;
                        int height = this.mediaView.mediaItem.height;
                        // A zero height skips the ratio update and relayout, avoiding division by
                        // zero, but the movie is still set below.
                        if (height != 0) {
                            // the ratio never goes below 0.56
                            if ((this.mediaView.gifMovieView.ratio = (float) width / height) < 0.56F) {
                                // For example 300 by 600 computes 0.5 and is raised here, while
                                // 600 by 300 keeps 2.0.
                                this.mediaView.gifMovieView.ratio = 0.56F;
                            }
                            this.mediaView.gifMovieView.requestLayout();
                        }
                        this.mediaView.gifMovieView.setMovie(this.mediaView.gifMovie);
                    }
                } catch (OutOfMemoryError error) {
                    this.mediaView.coverView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Returning false lets the Handler go on to its own handleMessage for every message.
        return false;
    }
}
