/*
 * Routes view clicks to one of five behaviours chosen by kind. The meaning of target and extra
 * changes with kind: each case casts them to the holder and listener types it expects, so the
 * creator must pair kind with matching objects. A mismatch fails with ClassCastException only when
 * the view is clicked. Four cases forward a named action string to a listener or sheet, and any
 * other kind opens target as a URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.opera.ad.interstitial.AdActivity;
import com.opera.android.news.social.media.widget.VideoView;
import com.opera.android.recommendations.feedback.SquadFeedbackSheet;

import java.util.ArrayList;
import java.util.Arrays;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch case: 0 to 4 are listed below, and any other value means open a URI.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickActionListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        Context context;
        String action;

        switch (kind) {
            case 0: {
                CommentViewHolder2 holder = (CommentViewHolder2) target;
                final CommentActionListener listener = (CommentActionListener) extra;
                // Throws NullPointerException if target is null, before the listener is reached.
                holder.getClass();
                listener.onAction(holder, v, "jump_social_user");

                break;
            }
            case 1: {
                CommentViewHolder holder = (CommentViewHolder) target;
                ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) extra;
                // The holder's current item is passed as the action subject for the delete.
                listener.onItemAction(holder, v, (ListItem2) holder.item, "comment_delete");

                break;
            }
            case 2: {
                FeedPost holder = (FeedPost) target;
                ActionTarget.ActionTargetListener callbacks = (ActionTarget.ActionTargetListener) extra;

                // Items with the top flag bit (Integer.MIN_VALUE) set, and holders with no item,
                // get no toggle.
                if (holder.item != null && !((ListItem2) holder.item).hasFlag(Integer.MIN_VALUE)) {
                    callbacks.onItemAction(holder, v, (ListItem2) holder.item, "toggle");
                }

                break;
            }
            case 3: {
                AbstractClipCardHolder holder = (AbstractClipCardHolder) target;

                // Without a current item the click does nothing and no sheet is shown.
                if (holder.currentItem != null) {

                    String actionFavorite = "favorite";
                    String actionHide = "hide";
                    String actionReport = "report";

                    // Builds the sheet entries in display order. Downloadable content gives
                    // favorite, hide, download, report; otherwise favorite, hide, report, so
                    // report always comes last.
                    ArrayList<String> actionList = new ArrayList<>(Arrays.asList(actionFavorite, actionHide));

                    if (holder.currentItem.entry.content.isDownloadable()) {
                        actionList.add("download");
                    }

                    actionList.add(actionReport);

                    // In this case extra must be a Context, from which the sheet host is looked
                    // up.
                    context = (Context) extra;
                    SheetManager sheetManager = SheetHost.from(context);
                    FeedbackCallback callback = new FeedbackCallback(holder, v, context);

                    boolean enableReport = holder.currentItem.entry.content.reportable;
                    int feedbackSheetView = LayoutIds.squad_feedback_sheet;
                    int menuType = SquadFeedbackSheet.menuType;

                    // The sheet gets the callback, the content's reportable flag and the ordered
                    // action list.
                    SheetContent sheetContent = new SheetContent(callback, enableReport, actionList);
                    DialogBuilder2.DialogConfig sheetDefinition = new DialogBuilder2.DialogConfig(feedbackSheetView, sheetContent, false);
                    sheetManager.show(sheetDefinition);
                }
                break;
            }
            case 4: {
                VideoItemHolder holder = (VideoItemHolder) target;

                // Only clip posts wrapped in a KeyedEntry can produce a snapshot.
                if (holder.item instanceof KeyedEntry && ((KeyedEntry) holder.item).content instanceof ClipPost) {
                    context = v.getContext();
                    KeyedEntry entry = (KeyedEntry) holder.item;

                    if (entry.hasFlag(128)) {
                        VideoPlayer2 player2 = FeedTypes.findPlayer(context, entry);
                        // A snapshot is requested only when a player exists for the entry, has not
                        // been released and is past position zero. The listener gets the holder's
                        // VideoView, not the clicked view.
                        if (player2 != null && !player2.isReleased() && player2.getCurrentPosition() != 0) {
                            VideoView videoView = holder.videoView;
                            action = "video_snapshot";

                            ((ActionTarget.ActionTargetListener) extra).onItemAction(holder, videoView, entry, action);
                        }
                    }
                }

                break;
            }
            default: {
                // Default case: target must be a URI string and extra an AdActivity.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)target));
                // The new-task flag makes the viewer start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((AdActivity) extra).startActivity(intent);
            }
        }
    }
}
