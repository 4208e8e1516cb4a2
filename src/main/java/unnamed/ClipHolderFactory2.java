package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ClipHolderFactory2 implements ActionTarget.ViewHolderFactory {
    /**
     * Inflates the clip list item view and constructs its holder
     *
     * @param copied inflater to use
     * @param dismiss parent view
     */
    @Override
    public final ActionTarget create(LayoutInflater copied, ViewGroup dismiss) {
        // attachToRoot is false, so the parent only supplies layout parameters and the view is not
        // attached.
        return new ClipListHolder(copied.inflate(LayoutIds.clip_holder_list, dismiss, false), ColorResources2.white, false);
    }
}
