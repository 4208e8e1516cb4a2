/*
 * Consumer that reacts to events from a social video post holder; kind picks both the holder
 * subtype and the handling. Kind 0 treats the target as a VideoPostViewHolder and runs its ready
 * and play actions. Any other kind treats it as a VideoPostViewHolder2 and either turns a
 * PlaybackAction into a named item action on the holder's listener or pauses playback. A target of
 * the wrong subtype for its kind fails the cast.
 */
package unnamed;

import com.opera.android.news.social.media.widget.AspectRatioVideoView;

public final class ShareActionListener implements Consumer2 {
    public final int kind;
    public final SocialPostViewHolder target;

    public ShareActionListener(SocialPostViewHolder target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object argument) {
        switch (kind) {
            case 0:
                Void result = (Void) argument;
                VideoPostViewHolder videoPostViewHolder = (VideoPostViewHolder) this.target;
                // Each action is optional, and the ready action runs before the play action.
                BackgroundTask backgroundTask = videoPostViewHolder.onReadyAction;
                if (backgroundTask != null) {
                    backgroundTask.run();
                }
                DispatchRunnable3 dispatchRunnable3 = videoPostViewHolder.onPlayAction;
                if (dispatchRunnable3 != null) {
                    dispatchRunnable3.run();
                    return;
                }
                return;
            default:
                CompleteLayoutController.PlaybackAction playbackAction = (CompleteLayoutController.PlaybackAction) argument;
                VideoPostViewHolder2 videoPostViewHolder2 = (VideoPostViewHolder2) this.target;
                // Nothing happens when the holder has no action listener, including the pause
                // case.
                if (videoPostViewHolder2.actionListener != null) {
                    // The switch uses the PlaybackAction ordinal, so reordering that enum's
                    // constants changes which action is sent. Ordinals 0 to 5 and 9 map to share
                    // or favourite action names, 7 pauses, and all others are ignored.
                    int ordinal = playbackAction.ordinal();
                    AspectRatioVideoView videoView = videoPostViewHolder2.videoView;
                    switch (ordinal) {
                        case 0:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "facebook");
                            return;
                        case 1:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "messenger");
                            return;
                        case 2:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "whatsapp");
                            return;
                        case 3:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "whatsapp_status");
                            return;
                        case 4:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "twitter");
                            return;
                        case 5:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "ins");
                            return;
                        case 7:
                            ContentItem contentItem = videoPostViewHolder2.item;
                            // Pausing applies only to a keyed entry holding a FeedItem3 whose
                            // player is found and currently playing.
                            if ((contentItem instanceof KeyedEntry) && (((KeyedEntry) contentItem).content instanceof FeedItem3)) {
                                VideoPlayer2 player = FeedTypes.findPlayer(videoPostViewHolder2.itemView.getContext(), (KeyedEntry) contentItem);
                                if (player != null && player.isPlaying()) {
                                    player.pause();
                                    // The control is set to PAUSE to match the paused player, and
                                    // flag 16 is then cleared from the entry if present.
                                    videoPostViewHolder2.videoControl.setState(com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.PAUSE);
                                    KeyedEntry keyedEntry = (KeyedEntry) contentItem;
                                    if (keyedEntry.hasFlag(16)) {
                                        keyedEntry.clearFlag(16);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 9:
                            videoPostViewHolder2.actionListener.onItemAction(videoPostViewHolder2, videoView, (ListItem2) videoPostViewHolder2.item, "favorite");
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
        }
    }
}
