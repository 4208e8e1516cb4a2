package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

/** The views of layout roundup_card: the image pager with its container, date, duration, title and waveform icon. */
public final class RoundupCardBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ViewPager imagesViewPager;
    @NonNull
    public final FrameLayout imagesViewPagerContainer;
    @NonNull
    public final StylingTextView roundupDate;
    @NonNull
    public final StylingTextView roundupDuration;
    @NonNull
    public final StylingTextView roundupTitle;
    @NonNull
    public final StylingImageView waveformIcon;

    public RoundupCardBinding(@NonNull ConstraintLayout root, @NonNull ViewPager imagesViewPager, @NonNull FrameLayout imagesViewPagerContainer, @NonNull StylingTextView roundupDate, @NonNull StylingTextView roundupDuration, @NonNull StylingTextView roundupTitle, @NonNull StylingImageView waveformIcon) {
        this.root = root;
        this.imagesViewPager = imagesViewPager;
        this.imagesViewPagerContainer = imagesViewPagerContainer;
        this.roundupDate = roundupDate;
        this.roundupDuration = roundupDuration;
        this.roundupTitle = roundupTitle;
        this.waveformIcon = waveformIcon;
    }

    @NonNull
    public static RoundupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.roundup_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the children up in a fixed order; the first missing one is named in the exception. */
    @NonNull
    public static RoundupCardBinding bind(@NonNull View view) {
        int id = R.id.images_view_pager;
        ViewPager pager = (ViewPager) ViewBindingUtils.findChildViewById(id, view);
        if (pager != null) {
            id = R.id.images_view_pager_container;
            FrameLayout container = (FrameLayout) ViewBindingUtils.findChildViewById(id, view);
            if (container != null) {
                id = R.id.roundup_date;
                StylingTextView date = (StylingTextView) ViewBindingUtils.findChildViewById(id, view);
                if (date != null) {
                    id = R.id.roundup_duration;
                    StylingTextView duration = (StylingTextView) ViewBindingUtils.findChildViewById(id, view);
                    if (duration != null) {
                        id = R.id.roundup_title;
                        StylingTextView title = (StylingTextView) ViewBindingUtils.findChildViewById(id, view);
                        if (title != null) {
                            id = R.id.waveform_icon;
                            StylingImageView waveform = (StylingImageView) ViewBindingUtils.findChildViewById(id, view);
                            if (waveform != null) {
                                return new RoundupCardBinding((ConstraintLayout) view, pager, container, date, duration, title, waveform);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
