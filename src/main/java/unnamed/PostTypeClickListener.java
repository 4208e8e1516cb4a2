/*
 * Handles a tap on one post-type entry of the start-post popup: it reads the popup and the origin,
 * group and topics from the selection listener, starts the matching flow by the type's ordinal,
 * then dismisses the popup. Nothing happens, not even dismissal, when no selection listener is
 * set.
 */
package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;
import com.opera.android.news.social.widget.SquadPostStartPopup;

import java.util.List;

public final class PostTypeClickListener implements View.OnClickListener {

    public final PostTypeAdapter popup;
    public final PostTypeItem action;

    public PostTypeClickListener(PostTypeAdapter popup, PostTypeItem action) {
        this.popup = popup;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        FootballTabController handler = popup.selectionListener;
        if (handler != null) {
            SquadPostStartPopup startPopup = (SquadPostStartPopup) handler.holder;
            PostTypeSelectionHandler params = (PostTypeSelectionHandler) handler.data;
            // Dispatch depends on the enum's declaration order, so reordering its constants
            // changes which flow opens.
            int ordinal = action.type.ordinal();
            String origin = params.origin;
            PostGroup group = params.group;
            List topics = params.topics;
            // Ordinals 0 to 3 start a PublishTimer entry labelled text, image, video or vote; 4
            // logs a click and opens media account creation; other ordinals only dismiss.
            switch (ordinal) {
                case 0:
                    PublishTimer.getInstance().begin(origin, "text");
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                            new PostComposerFragment(PostComposerFragment.AttachmentMode.ANY, group, topics), false));
                    break;
                case 1: {
                    // The id returned by the timer goes into the tracked callback passed to the
                    // picker.
                    String trackingId = PublishTimer.getInstance().begin(origin, "image");
                    FileBrowserFragment.pickImage(new GroupTopicsAction(2, group, topics), new TrackedAction(trackingId, 7));
                    break;
                }
                case 2: {
                    String trackingId = PublishTimer.getInstance().begin(origin, "video");
                    FileBrowserFragment.pickFiles(new String[]{"video/*"}, new GroupTopicsTask(6, group, topics),
                            new TrackedTask(trackingId, 6));
                    break;
                }
                case 3:
                    PublishTimer.getInstance().begin(origin, "vote");
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                            new PostComposerFragment(PostComposerFragment.AttachmentMode.VOTE, group, topics), false));
                    break;
                case 4:
                    AnalyticsLogger.logEvent("article_post_click");
                    MediaAccountFragment.show(new MediaAccountFragment(null, 0, MediaAccountFragment.Mode.CREATE, null));
                    break;
            }
            startPopup.dismiss();
        }
    }
}
