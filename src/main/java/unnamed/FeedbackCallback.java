package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Takes the action picked in a clip card's feedback sheet (ClickActionListener kind 3): favorite, hide, download or
 * report the card's clip; view is the button that opened the sheet.
 */
public final class FeedbackCallback implements Consumer2<String> {
    static final String SOURCE = "clip_news_card";

    @NonNull
    public final AbstractClipCardHolder holder;
    @NonNull
    public final View view;
    @NonNull
    public final Context context;

    public FeedbackCallback(@NonNull AbstractClipCardHolder holder, @NonNull View view, @NonNull Context context) {
        this.holder = holder;
        this.view = view;
        this.context = context;
    }

    @Override
    public void accept(String action) {
        // The card may have been unbound while the sheet was open.
        if (holder.currentItem == null) {
            return;
        }
        KeyedEntry<ClipPost> entry = holder.currentItem.entry;
        switch (action) {
            case "favorite":
                ClipPostsLauncher.launch(context, entry, 0, SOURCE, null);
                break;
            case "hide":
                App.appState().getNewsFeedBackend().reportPlayback(0, entry, "hide", SOURCE);
                entry.remove();
                break;
            case "download":
                VideoDownloadManager.confirmCellularDownload(context,
                        new DownloadStartCallback(entry, 0, SOURCE, context, entry.content));
                break;
            case "report":
                ShareHelper.reportAbuse(context, entry, SOURCE, null, false);
                break;
            default:
                break;
        }
    }
}
