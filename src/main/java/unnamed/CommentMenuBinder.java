package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Fills the menu bubble of a long-pressed comment (layout comment_report_menu): copy for a
 * comment with text, delete for the signed-in user's own comment, report for anyone else's. Each
 * shown entry gets the click listener.
 */
public final class CommentMenuBinder {
    private CommentMenuBinder() {
    }

    public static void bind(@NonNull CommentPopupMenu popup, @NonNull CommentData comment, @NonNull View.OnClickListener listener) {
        View content = popup.popupView;
        if (content == null) {
            return;
        }
        boolean own = comment.user != null
                && App.appState().getNewsFeedBackend().feedHost.isCurrentUser(comment.user.userId);
        show(content, ViewIds.copy, !TextUtils.isEmpty(comment.content), listener);
        show(content, ViewIds.report, !own, listener);
        show(content, ViewIds.delete, own, listener);
    }

    private static void show(@NonNull View content, int id, boolean visible, @NonNull View.OnClickListener listener) {
        View entry = content.findViewById(id);
        if (entry == null) {
            return;
        }
        entry.setVisibility(visible ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(visible ? listener : null);
    }
}
