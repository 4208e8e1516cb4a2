package unnamed;

import android.widget.TextView;

import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeamPageListener implements Function1<Integer, Unit> {

    public final FootballSuggestedTeamsFragment fragment;

    public TeamPageListener(FootballSuggestedTeamsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * i indexes SuggestedTeamsPageType values; an index out of range throws. Only the last index shows the
     * confirm text. With three sections, for example, index 2 gets confirm and 0 and 1 get next.
     */
    @Override
    public Unit invoke(Integer i) {
        Exceptions.report(
                fragment.getReporter(),
                OnboardingFlow.ONBOARDING,
                "SUGGESTED_TEAMS",
                CollectionUtils.toList(SuggestedTeamsPageType.values()).get(i)
        );
        TextView secondaryButton = fragment.getBinding().buttons.secondaryButton;
        secondaryButton.setText(
                i == CollectionUtils.toList(SuggestedTeamsPageType.values()).size() - 1
                        ? StringResources.football_confirm_button
                        : StringResources.general_button_next
        );
        return Unit.INSTANCE;
    }
}
