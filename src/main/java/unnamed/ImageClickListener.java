/*
 * Captures an item, its view and an image view, and on each click forwards all three to
 * CopyValueView.onImageClick.
 */
package unnamed;

import android.view.View;

import com.usercentrics.sdk.ui.components.UCImageView;

public final class ImageClickListener implements View.OnClickListener {

    public final CopyValueItem owner;
    public final CopyValueView settings;
    public final UCImageView imageView;

    public ImageClickListener(CopyValueItem owner, CopyValueView settings, UCImageView imageView) {
        this.owner = owner;
        this.settings = settings;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked View argument is not used; only the captured objects are passed on.
        CopyValueView.onImageClick(owner, settings, imageView);
    }
}
