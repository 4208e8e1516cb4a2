/*
 * Inflates the clip_holder_detail_tags layout into the given parent without attaching it, and
 * wraps the view in a ClipPostsFragment built with two zero arguments.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ClipDetailTagsHolderFactory implements ActionTarget.ViewHolderFactory {
    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new ClipPostsFragment(layoutInflater.inflate(LayoutIds.clip_holder_detail_tags, viewGroup, false), 0, 0);
    }
}
