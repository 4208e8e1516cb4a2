package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Row holders shared by the social lists. */
public final class ItemHolders {
    /**
     * The row of a ListItem2.Placeholder: it keeps the place of content that is still loading
     * (a clip page's "up next" clips) and shows a small spinner meanwhile.
     */
    public static final ActionTarget.ViewHolderFactory PLACEHOLDER_FACTORY = (inflater, parent) -> {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) DimenUtil.dpToPx(12.0f);
        view.setPadding(padding, padding, padding, padding);
        ProgressBar spinner = new ProgressBar(parent.getContext());
        spinner.setIndeterminate(true);
        int size = (int) DimenUtil.dpToPx(24.0f);
        view.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return new ActionTarget<ListItem2<ListItem2.Placeholder>>(view) {
        };
    };

    private ItemHolders() {
    }
}
