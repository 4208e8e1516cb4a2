package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layout shown over a video once it has played to its end: buttons to share the post to each
 * app, to pause, to open the next clip or the post's details, and the post's like and share counts.
 * Each button hands its PlaybackAction to the listener. A layout may lack any of these views.
 */
public final class CompleteLayoutController {
    /** What a button of the layout asks for; listeners branch on the ordinal. */
    public enum PlaybackAction {
        FACEBOOK, MESSENGER, WHATSAPP, WHATSAPP_STATUS, TWITTER, INSTAGRAM, MORE, PAUSE, NEXT, FAVORITE
    }

    @NonNull
    public final View view;
    /** Shown while the clip is still pending. */
    @Nullable
    public final View primaryView;
    /** Shown once the clip is bound. */
    @Nullable
    public final View secondaryView;
    @Nullable
    public final View replayView;
    @Nullable
    public final View liveView;
    @Nullable
    public final TextView likeCount;
    @Nullable
    public final TextView shareCount;
    @NonNull
    public final Consumer2<PlaybackAction> listener;
    @NonNull
    public final ArrayList<View> buttons = new ArrayList<>();

    public CompleteLayoutController(@NonNull View view, @NonNull Consumer2<PlaybackAction> listener) {
        this.view = view;
        this.listener = listener;
        primaryView = view.findViewById(ViewIds.play_next);
        secondaryView = view.findViewById(ViewIds.complete_layout);
        replayView = view.findViewById(ViewIds.replay);
        liveView = view.findViewById(ViewIds.video_live);
        likeCount = view.findViewById(ViewIds.like_count);
        shareCount = view.findViewById(ViewIds.share_count);
        listen(ViewIds.share_to_facebook, PlaybackAction.FACEBOOK);
        listen(ViewIds.share_to_messenger, PlaybackAction.MESSENGER);
        listen(ViewIds.share_to_whatsapp, PlaybackAction.WHATSAPP);
        listen(ViewIds.share_to_whatsapp_status, PlaybackAction.WHATSAPP_STATUS);
        listen(ViewIds.share_to_twitter, PlaybackAction.TWITTER);
        listen(ViewIds.share_more, PlaybackAction.MORE);
        listen(ViewIds.play_next, PlaybackAction.NEXT);
        listen(ViewIds.favorite, PlaybackAction.FAVORITE);
    }

    @NonNull
    public static CompleteLayoutController create(@NonNull View view, @NonNull Consumer2 listener) {
        return new CompleteLayoutController(view, listener);
    }

    private void listen(int id, @NonNull PlaybackAction action) {
        View button = view.findViewById(id);
        if (button != null) {
            // Kind 2 of ClickHandler3 hands the action to the listener.
            button.setOnClickListener(new ClickHandler3(2, listener, action));
            buttons.add(button);
        }
    }

    /** Shows the post's counts. */
    public void bind(@NonNull FeedItemData item) {
        if (likeCount != null) {
            likeCount.setText(String.valueOf(item.likeCount));
        }
        if (shareCount != null) {
            shareCount.setText(String.valueOf(item.shareCount));
        }
    }

    /** The buttons take taps only while the layout is active. */
    public void setActive(boolean active) {
        for (View button : buttons) {
            button.setEnabled(active);
        }
    }

    /** A live video shows the live mark. */
    public void setLive(boolean live) {
        if (liveView != null) {
            liveView.setVisibility(live ? View.VISIBLE : View.GONE);
        }
    }

    /** Replay is offered only while the video can still be played. */
    public void setReplayEnabled(boolean enabled) {
        if (replayView != null) {
            replayView.setEnabled(enabled);
            replayView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Enables the actions of the bound clip's view. */
    public void setActionEnabled(boolean enabled) {
        if (secondaryView != null) {
            secondaryView.setEnabled(enabled);
        }
    }
}
