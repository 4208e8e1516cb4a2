package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Makes the rows of the upload gallery. Kind 2: a video of the device, shown as its thumbnail with
 * its length.
 */
public final class ScaleFactory implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public ScaleFactory(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public ActionTarget create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoThumbnailViewHolder(inflater.inflate(LayoutIds.clip_holder_gallery_item_video, parent, false));
    }
}
