/*
 * Preview of either a media model or an image URL, picked by the int argument type: 2 means a
 * MediaInfo parcelable under the key model, and any other value means a string URL under the same
 * key. onCreate reads the arguments, createContentView inflates the matching layout and fills it,
 * and tapping anywhere on the content dismisses the fragment. onDestroyView calls clearMedia on
 * the media view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;

import com.opera.android.ActionBarFragment;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.social.widget.MediaView;

public class MediaPreviewFragment extends ActionBarFragment {
    @Nullable
    public String imageUrl;
    @Nullable
    public MediaInfo mediaModel;
    @Nullable
    public MediaView mediaView;
    public int mediaType;

    public final boolean isBackHandled() {
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be set before onCreate; a missing type key reads as 0 and selects the
        // image path.
        int i = getArguments().getInt("type");
        this.mediaType = i;
        if (i == 2) {
            this.mediaModel = BundleCompat.getParcelable(getArguments(), "model", MediaInfo.class);
        } else {
            this.imageUrl = getArguments().getString("model");
        }
    }

    @Override
    @NonNull
    public final View createContentView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        // mediaType was set in onCreate, which runs before the content view is created.
        if (this.mediaType == 2) {
            inflate = layoutInflater.inflate(LayoutIds.fragment_preview_gif, viewGroup, false);
            this.mediaView = (MediaView) inflate.findViewById(ViewIds.gif_pre_view);
            if (this.mediaModel == null) {
                this.mediaModel = BundleCompat.getParcelable(getArguments(), "model", MediaInfo.class);
            }
            this.mediaView.showMedia(this.mediaModel, true, true);
        } else {
            inflate = layoutInflater.inflate(LayoutIds.fragment_preview_image, viewGroup, false);
            StylingImageView stylingImageView = (StylingImageView) inflate.findViewById(ViewIds.image_view);
            // The same dimension is passed as both width and height, so the image is requested at
            // a square size.
            int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.image_preview_size);
            ImageUtils.loadImage(stylingImageView, this.imageUrl, dimensionPixelSize, dimensionPixelSize, 1536, null);
        }
        // The superclass result is discarded; the view inflated here is the one returned.
        super.createContentView(layoutInflater, viewGroup, bundle);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MediaPreviewFragment.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MediaView mediaView = this.mediaView;
        if (mediaView != null) {
            mediaView.clearMedia();
        }
        // The model goes with the view; createContentView reads it again from the arguments.
        this.mediaModel = null;
    }
}
