package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.opera.android.news.newsfeed.GalleryArticle;

/**
 * One page of the image viewer: shows the entry's image, or plays its video while the page is
 * the selected one. A tap on the page shows or hides the viewer's controls.
 */
public final class ImagePage {
    @NonNull
    public final ImageViewerFragment2 fragment;
    @NonNull
    public final GalleryArticle.GalleryEntry image;
    /** A page can be shared when its entry has a url of its own to share. */
    public final boolean shareable;
    @Nullable
    public View view;
    @Nullable
    public VideoView videoView;
    public boolean resumed;

    public ImagePage(@NonNull ImageViewerFragment2 fragment, @NonNull GalleryArticle.GalleryEntry image) {
        this.fragment = fragment;
        this.image = image;
        this.shareable = image.imageUrl != null || image.videoUrl != null;
    }

    @Nullable
    public final String getShareUrl() {
        Uri uri = image.videoUrl != null ? image.videoUrl : image.imageUrl;
        return uri != null ? uri.toString() : null;
    }

    @NonNull
    public final View createView(@NonNull Context context) {
        FrameLayout frame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(imageView).load(image.imageUrl != null ? image.imageUrl : image.thumbnailUrl).into(imageView);
        if (image.videoUrl != null) {
            videoView = new VideoView(context);
            videoView.setVideoURI(image.videoUrl);
            frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (resumed) {
                videoView.start();
            }
        }
        frame.setOnClickListener(v -> fragment.toggleControls());
        view = frame;
        return frame;
    }

    public final void destroyView() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        view = null;
    }

    public final void pause() {
        resumed = false;
        if (videoView != null) {
            videoView.pause();
        }
    }

    public final void resume() {
        resumed = true;
        if (videoView != null) {
            videoView.start();
        }
    }
}
