/*
 * Holds the views of a video player layout: a ConstraintLayout root with close, like, comment,
 * share, more and play buttons, title, subtitle, description and time text, a tab layout with a
 * view pager, an image switcher, an overlay view and a seek bar. The constructor only stores
 * references, and getRoot returns the root for the host to display.
 */
package unnamed;

import android.view.View;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class VideoPlayerBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final StylingImageView closeButton;
    @NonNull
    public final StylingTextView titleText;
    @NonNull
    public final StylingTextView subtitleText;
    @NonNull
    public final StylingTextView descriptionText;
    @NonNull
    public final StylingImageView likeButton;
    @NonNull
    public final StylingImageView commentButton;
    @NonNull
    public final StylingImageView shareButton;
    @NonNull
    public final StylingImageView moreButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final StylingTextView timeText;
    @NonNull
    public final ImageSwitcher imageSwitcher;
    @NonNull
    public final View overlay;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final StylingImageView playButton;

    /**
     * Views are passed by position and several share a type, such as the StylingImageView buttons
     * and the StylingTextView labels. Swapping two such arguments still compiles but binds the
     * wrong views.
     */
    public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull StylingImageView closeButton,
            @NonNull StylingTextView titleText, @NonNull StylingTextView subtitleText,
            @NonNull StylingTextView descriptionText, @NonNull StylingImageView likeButton,
            @NonNull StylingImageView commentButton, @NonNull StylingImageView shareButton,
            @NonNull StylingImageView moreButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull StylingTextView timeText, @NonNull ImageSwitcher imageSwitcher, @NonNull View overlay,
            @NonNull StylingTextView label, @NonNull AppCompatSeekBar seekBar, @NonNull StylingImageView playButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.timeText = timeText;
        this.imageSwitcher = imageSwitcher;
        this.overlay = overlay;
        this.seekBar = seekBar;
        this.playButton = playButton;
    }

    @Override // unnamed.BindingRoot
    @NonNull
    public final View getRoot() {
        // The top-level ConstraintLayout that contains every other bound view.
        return this.rootView;
    }
}
