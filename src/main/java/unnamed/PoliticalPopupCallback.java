/*
 * Listener for the political preferences popup. On creation it attaches a fresh controller. On
 * dismissal it saves the liked and disliked labels to general preferences, reports how the popup
 * was closed to the news feed tracker, and then runs the completion callback. Pausing does
 * nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.custom_views.PoliticalPopup;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PoliticalPopupCallback implements DialogBuilder2.DialogConfig.Listener {

    public final CloseCallback onComplete;

    public PoliticalPopupCallback(CloseCallback onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onPopupCreated(@NonNull DialogBuilder2 dialogBuilder2) {
        PoliticalPopup politicalPopup = (PoliticalPopup)dialogBuilder2;
        PoliticalPopup.Controller controller = new PoliticalPopup.Controller(politicalPopup);
        politicalPopup.controller = controller;
    }

    @Override
    public final void onPopupPaused() {  }

    @Override
    public final void onPopupDismissed(@NonNull DialogBuilder2 dialogBuilder2) {
        PoliticalPopup politicalPopup = (PoliticalPopup)dialogBuilder2;
        PoliticalPopup.Controller controller = politicalPopup.controller;
        // With no controller, saving is skipped, but the close report and the completion callback
        // still run.
        if (controller != null) {
            ArrayList<PoliticalPopup.Controller.Item> list = controller.kind.getItems();
            Set<String> likeSet = new HashSet<String>();
            Set<String> dislikeSet = new HashSet<String>();

            PoliticalPopup.Controller.Item labelItem;
            for (Iterator<PoliticalPopup.Controller.Item> iterator = list.iterator(); iterator.hasNext(); ) {
                labelItem = iterator.next();
                PoliticalPopup.Controller.Opinion state = labelItem.state;
                String label = labelItem.label;
                // Items in any other state are left out of both sets, and duplicate labels
                // collapse within a set.
                if (state == PoliticalPopup.Controller.Opinion.LIKE) {
                    likeSet.add(label);

                } else if (state == PoliticalPopup.Controller.Opinion.DISLIKE) {
                    dislikeSet.add(label);

                }
            }

            PrefFile.MmkvPreferences  generalPreferences = App.cookieManager(PrefFile.GENERAL);
            PrefFile.MmkvPreferences.MmkvEditor editor = generalPreferences.new MmkvEditor();
            // Both sets are written in one save, even when they are empty.
            editor.putStringSet("political_like", likeSet);
            editor.putStringSet("political_dislike", dislikeSet);
            editor.save(true);
        }

        // The close reason comes from a view tag; with no tag, the report says "close".
        String status = (String) politicalPopup.getTag(ViewIds.political_popup_close_flag_key);
        if (status == null) {
            status = "close";
        }

        NewsFeedBackend newsFeedBackend = App.appState().getNewsFeedBackend();
        // The popup outcome goes out as the element + extra event used by the other popups (sendDownloadResult).
        newsFeedBackend.feedTracker.sendDownloadResult(NewsUiElement.NEW_USER_POLITICAL_POPUP, status, false);

        // Runs last, after saving and reporting.
        onComplete.run();
    }
}
