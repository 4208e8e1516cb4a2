/*
 * Shows a full-screen ad question dialog for the NativeAd2 held in `ad`. onCreateView inflates the
 * layout, starts the ad image load and hands the root view and ad to an AdLeadsBinder, which calls
 * back into this fragment through AdLeadsListener. setDialogEnabled(true) switches the panel views
 * into their submitted layout and starts the animation view after 100 ms; the method then records
 * the flag and requests dismissal. onDestroy reports event 5 on the ad unless the last
 * setDialogEnabled call passed true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.custom_views.ExtraClickImageView;

@SuppressLint("ValidFragment")
public class AdLeadsDialogFragment extends BaseFragment implements AdLeadsBinder.AdLeadsListener {
    /**
     * Views switched by setDialogEnabled; each of them may be null and is checked on its own
     * before use.
     */
    @Nullable
    public AdChoicePanel contentViews;
    @NonNull
    public final AdLeadsBinder questionsHelper = new AdLeadsBinder(this);
    /**
     * Must be assigned before onCreateView runs; if it is null, no image is loaded and the binder
     * is never given the view.
     */
    @Nullable
    public NativeAd2 ad;
    /**
     * Holds the argument of the latest setDialogEnabled call; onDestroy reads it to decide whether
     * to report event 5.
     */
    public boolean dismissed;

    @Override
    public final void setDialogEnabled(boolean enabled) {
        if (enabled) {
            AdChoicePanel panel = contentViews;
            if (panel != null) {
                View infoIcon = panel.infoIcon;
                if (infoIcon != null) infoIcon.setVisibility(View.GONE);

                View titleContainer = panel.titleContainer;
                if (titleContainer != null) titleContainer.setVisibility(View.VISIBLE);

                View questionView = panel.questionView;
                if (questionView != null) questionView.setVisibility(View.GONE);

                View animationView = panel.animationView;
                if (animationView != null) {
                    // The start is posted on the view's own queue with a 100 ms delay rather than
                    // run inline.
                    animationView.postDelayed(new AnimationStartTask(animationView, 0), 100L);
                }

                View footerView = panel.footerView;
                if (footerView != null) footerView.setVisibility(View.GONE);

                panel.submitted = true;
            }
        }
        // Dismissal is requested whether or not the dialog was enabled; passing false resets the
        // flag, so onDestroy still reports.
        this.dismissed = enabled;
        onDismissRequest(true);
    }

    @Override
    public final void onDismiss2() { }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getActivity() != null) {
            // Changes the host activity's window, not just this fragment: the keyboard pans the
            // content instead of resizing it, and nothing here restores the previous mode.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(LayoutIds.ad_leads_questions_fulldialog, group, false);
        ExtraClickImageView adImage = (ExtraClickImageView) view.findViewById(ViewIds.ad_image);
        adImage.setDrawableFactory(new AdImageDrawableFactory(adImage));

        NativeAd2 ad = this.ad;
        if (ad != null) {
            // The placeholder is cleared and a load is started only for a non-empty URL, sized
            // from the image view's layout params.
            if (!TextUtils.isEmpty(ad.imageUrl)) {
                adImage.setPlaceholder(null);
                ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
                adImage.loadImage(ad.imageUrl, layoutParams.width, layoutParams.height,
                        4096, null);
            }
            questionsHelper.bindAdView(view, ad);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        NativeAd2 ad = this.ad;
        if (ad != null && !dismissed) ad.reportEvent(5);
        super.onDestroy();
    }
}
