package unnamed;

import android.view.View;

import com.opera.android.custom_views.PoliticalPopup;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 5 (PoliticalPopupStateListener): the political popup's retry asks for the topics again.
 * Kind 6 (OfflineCategoryFragment): the retry button hides the retry panel and starts the pending
 * downloads again; without a network the panel comes back.
 */
public final class RetryClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((PoliticalPopup.Controller) target).load();
        } else if (kind == 6) {
            OfflineCategoryFragment fragment = (OfflineCategoryFragment) target;
            if (fragment.retryPanel != null) {
                fragment.retryPanel.setVisibility(View.GONE);
            }
            fragment.refreshDownloads();
        }
    }
}
