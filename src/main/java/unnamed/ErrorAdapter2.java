package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.media.widget.VideoPlayer;

/** Follows the live cinema player: once the stream has ended or failed, the back button shows, so the reader can leave. */
public final class ErrorAdapter2 implements VideoHandlers.StateListener {
    @NonNull
    public final LiveCinemaFragment fragment;

    public ErrorAdapter2(@NonNull LiveCinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateUpdated(@NonNull VideoPlayer.PlayerState state) {
        if ((state == VideoPlayer.PlayerState.COMPLETE || state == VideoPlayer.PlayerState.FAIL) && fragment.backButton != null) {
            fragment.backButton.setVisibility(View.VISIBLE);
        }
    }
}
