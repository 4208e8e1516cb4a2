/*
 * Onboarding page that asks whether to turn on ad blocking. The Next button, the Skip button and
 * the back key each report a choice to the hosting activity, which must implement
 * AdblockChoiceListener. Each also posts an AdblockChoiceEvent naming how the choice was made:
 * enabled, skipped or back pressed. Only Next answers yes.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.BackHandlerRegistry;
import com.opera.android.EventDispatcher2;
import com.opera.android.ThemeKeys;
import com.opera.android.custom_views.WaveView;

public class StartupAdblockFragment extends BaseStartupFragment implements BackHandlerRegistry.BackHandler {
    public View root;
    public View questionView;

    /**
     * Implemented by the host activity; yes is true only for the Next button.
     */
    public interface AdblockChoiceListener {
        void onAdblockChoice(boolean yes);
    }

    /**
     * Posted after each choice; event says which control made the choice.
     */
    public final class AdblockChoiceEvent {
        @NonNull
        public final StringRef event;

        public AdblockChoiceEvent(StringRef str) {
            this.event = str;
        }
    }


    public StartupAdblockFragment() {
        // Registers this page as the ad-block step of onboarding.
        super(AppNews.Page.AD_BLOCK);
    }

    @Override
    public final boolean isSwipeable() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(Layouts.startup_adblock_fragment, container, false);
        TextView nextButton = (TextView) root.findViewById(ViewIds.next_button);
        // The activity hears the choice before the event is posted.
        nextButton.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClicked(View v) {
                ((StartupAdblockFragment.AdblockChoiceListener) StartupAdblockFragment.this.getActivity()).onAdblockChoice(true);
                EventDispatcher2.post(new StartupAdblockFragment.AdblockChoiceEvent(StringRef.ENABLED));
            }

        });

        ViewThemer.apply(ThemeKeys.BUTTON, nextButton);
        TextView skipButton = (TextView) root.findViewById(ViewIds.skip_button);
        skipButton.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClicked(View v) {
                ((StartupAdblockFragment.AdblockChoiceListener) StartupAdblockFragment.this.getActivity()).onAdblockChoice(false);
                EventDispatcher2.post(new StartupAdblockFragment.AdblockChoiceEvent(StringRef.SKIPPED));
            }
        });

        WaveView logoViewWithWave = (WaveView) root.findViewById(ViewIds.logo);
        // The logo's wave is set to full progress, 1.0.
        logoViewWithWave.setProgress(1.0f);

        questionView = root.findViewById(ViewIds.onboard_adblock_enable_question);

        TextFormatter.Styler textFormat = null;

        // Text inside the bold tag of the question string is styled with the
        // StartupAdblockEnableQuestion text appearance.
        SpannableString question = textFormat.format(getResources().getString(Strings.onboard_adblock_enable_question),
                new TextFormatter.Tag("<bold>", "</bold>", new TextAppearanceSpan(getContext(), StyleIds.StartupAdblockEnableQuestion)));

        ((TextView) questionView).setText(question);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Drops the root view reference once the view is destroyed.
        super.onDestroyView();
        this.root = null;
    }

    /**
     * Back counts as declining: the activity gets false, the event says back was pressed, and
     * returning true consumes the key.
     */
    @Override
    public final boolean onBackPressed() {
        ((AdblockChoiceListener) getActivity()).onAdblockChoice(false);
        EventDispatcher2.post(new AdblockChoiceEvent(StringRef.BACK_PRESSED));
        return true;
    }
}
