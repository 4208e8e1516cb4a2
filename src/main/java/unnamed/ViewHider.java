package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Sets up the completion layout of a downloaded clip's fullscreen page (DownloadFullscreenFragment): its back
 * arrow shows and closes the page, as the page's own action bar arrow does, and its share buttons, which only
 * the clip pages bind (CompleteLayoutController), are hidden: this page shares through its own Share.
 */
public final class ViewHider implements Consumer2<View> {
    @NonNull
    public final DownloadFullscreenFragment fragment;

    public ViewHider(@NonNull DownloadFullscreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(View completeLayout) {
        View shareButtons = completeLayout.findViewById(ViewIds.complete_layout);
        if (shareButtons != null) {
            shareButtons.setVisibility(View.GONE);
        }
        View back = completeLayout.findViewById(ViewIds.actionbar_arrow_in_complete);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new ClickHandler12(fragment, 3));
        }
    }
}
