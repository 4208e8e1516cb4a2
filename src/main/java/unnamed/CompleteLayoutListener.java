package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Buttons of a video's completion layout, by kind. Kind 0 (FullscreenClipFragment): the share
 * buttons share the clip to their app through the page, and pause stops a playing player (the
 * feed rows' completion layout does the same through ProgressCallback kind 0).
 */
public final class CompleteLayoutListener implements Consumer2<CompleteLayoutController.PlaybackAction> {
    @NonNull
    public final Object target;
    public final int kind;

    public CompleteLayoutListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(CompleteLayoutController.PlaybackAction action) {
        if (kind != 0) {
            return;
        }
        FullscreenClipFragment fragment = (FullscreenClipFragment) target;
        switch (action) {
            case FACEBOOK:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_FACEBOOK);
                break;
            case MESSENGER:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_MESSENGER);
                break;
            case WHATSAPP:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_WHATSAPP);
                break;
            case WHATSAPP_STATUS:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_STATUS);
                break;
            case TWITTER:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_TWITTER);
                break;
            case INSTAGRAM:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_INSTAGRAM);
                break;
            case MORE:
                fragment.playWithSource(ArticleInfo.ShareTarget.SHARE_MORE);
                break;
            case PAUSE: {
                Context context = fragment.getContext();
                VideoPlayer2 player = context == null ? null : FeedTypes.findPlayer(context, fragment.playbackHost);
                if (player != null && player.isPlaying()) {
                    player.pause();
                    // Marked paused (flag 16), as the page's own pause does.
                    fragment.playbackHost.setFlag(16);
                }
                break;
            }
            default:
                // NEXT and FAVORITE have no handling on the fullscreen page.
                break;
        }
    }
}
