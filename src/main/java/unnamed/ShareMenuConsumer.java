/*
 * Routes each value from a source by actionType. For 0 it maps a playback action to a share,
 * pause, navigation or share-item operation on a clip detail fragment. For any other code it turns
 * the stored view on or off through an injectable fragment. In both branches the same listener
 * field serves as the fragment, so the listener passed in must match the code.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.view.View;

import java.util.HashSet;

/**
 * actionType decides the casts: 0 expects a CompleteLayoutController.PlaybackAction with a ClipDetailFragment listener;
 * any other value expects a Boolean with an InjectableFragment listener.
 */
public final class ShareMenuConsumer implements Consumer2 {
    public final int actionType;
    public final View.OnClickListener listener;
    public final View view;

    /**
     * The position argument is stored as actionType.
     */
    public ShareMenuConsumer(View.OnClickListener clickListener, View view, int position) {
        this.actionType = position;
        this.listener = clickListener;
        this.view = view;
    }

    @Override
    public final void accept(Object data) {
        View.OnClickListener listener = this.listener;
        switch (this.actionType) {
            case 0:
                CompleteLayoutController.PlaybackAction action = (CompleteLayoutController.PlaybackAction) data;
                ClipDetailFragment fragment = (ClipDetailFragment) listener;
                // With no feed item or no host context, the action is dropped without any effect.
                if (fragment.feedItem != null && fragment.getHostContext() != null) {
                    // Branches on the action's ordinal, so reordering PlaybackAction changes
                    // which branch runs.
                    switch (action.ordinal()) {
                        case 0:
                            // Ordinals 0, 1, 2, 4 and 5 share the item directly to a fixed app
                            // target, each tagged clip_detail_video.
                            ShareHelper.shareToApp(fragment.getHostContext(), fragment.feedItem, "clip_detail_video", ArticleInfo.ShareTarget.SHARE_FACEBOOK);
                            break;
                        case 1:
                            ShareHelper.shareToApp(fragment.getHostContext(), fragment.feedItem, "clip_detail_video", ArticleInfo.ShareTarget.SHARE_MESSENGER);
                            break;
                        case 2:
                            ShareHelper.shareToApp(fragment.getHostContext(), fragment.feedItem, "clip_detail_video", ArticleInfo.ShareTarget.SHARE_WHATSAPP);
                            break;
                        case 3:
                            // Ordinal 3 shares through shareViaStatus instead of a fixed app
                            // target.
                            ShareHelper.shareViaStatus(fragment.getHostContext(), fragment.feedItem, 5, "clip_detail_video");
                            break;
                        case 4:
                            ShareHelper.shareToApp(fragment.getHostContext(), fragment.feedItem, "clip_detail_video", ArticleInfo.ShareTarget.SHARE_TWITTER);
                            break;
                        case 5:
                            ShareHelper.shareToApp(fragment.getHostContext(), fragment.feedItem, "clip_detail_video", ArticleInfo.ShareTarget.SHARE_INSTAGRAM);
                            break;
                        case 6:
                            // Ordinal 6 opens the full share menu, with a callback that forwards
                            // back to this fragment.
                            ShareHelper.showShareMenu(fragment.getHostContext(), fragment.feedItem, null, 5, "clip_detail", new ForwardingCallback5(fragment), false, true, false);
                            break;
                        case 7:
                            // Ordinal 7 sets flag 16 on the item even when no player is found or
                            // none is playing. The pause and the sheet rebind happen only for a
                            // player that is playing.
                            fragment.feedItem.setFlag(16);
                            VideoPlayer2 player = FeedTypes.findPlayer(fragment.getHostContext(), fragment.feedItem);
                            if (player != null && player.isPlaying()) {
                                player.pause();
                                CompleteLayoutController sheet = fragment.actionListener;
                                if (sheet != null) {
                                    // The item's data is cast to FeedItemData, so data of another
                                    // type throws here.
                                    sheet.bind((FeedItemData) fragment.feedItem.data);
                                }
                            }
                            break;
                        case 8:
                            KeyedEntry<ClipPost> clip = fragment.pendingEntry;
                            if (clip != null) {
                                // Ordinal 8 opens a new ClipDetailFragment for the pending entry.
                                // With no pending entry nothing happens.
                                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(clip, null), false));
                            }
                            break;
                        case 9:
                            fragment.shareItem(fragment.feedItem);
                            break;
                        // Ordinals 10 and above are ignored.
                        default:
                            break;
                    }
                }
                break;
            default:
                Boolean enabled = (Boolean) data;
                HashSet registry = InjectableFragment.registeredKeys;
                InjectableFragment injectable = (InjectableFragment) listener;
                // Unboxing throws NullPointerException when the value is null.
                boolean booleanValue = enabled;
                injectable.setViewEnabled(this.view, booleanValue);
                break;
        }
    }
}
