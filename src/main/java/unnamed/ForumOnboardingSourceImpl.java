package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.opera.android.R;
import com.opera.android.apexfootball.di.OnboardingData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The forum onboarding of the football module: its name and description, the onboarding steps in order, the step
 * reached (stored in the "forum_onboarding" preferences) and date and time formats of the device's locale.
 */
public final class ForumOnboardingSourceImpl implements ForumOnboardingSource {
    private static final String PREFS = "forum_onboarding";
    private static final String KEY_STEP = "step";

    private final Context context;
    private final OnboardingData data = new OnboardingData();
    private final Steps steps = new Steps(Collections.unmodifiableList(Arrays.asList(OnboardingStep.values())));

    public ForumOnboardingSourceImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The onboarding steps, in the order they are shown. */
    public static final class Steps implements ValueStream<OnboardingStep> {
        @NotNull
        public final List<OnboardingStep> values;

        Steps(List<OnboardingStep> values) {
            this.values = values;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @NotNull
    @Override
    public String getDescription() {
        return context.getString(R.string.football_forum_description);
    }

    @NotNull
    @Override
    public String getName() {
        return context.getString(R.string.football_forum_name);
    }

    @NotNull
    @Override
    public ValueStream<OnboardingStep> getSteps() {
        return steps;
    }

    @NotNull
    @Override
    public String formatTime(long l) {
        return DateFormat.getTimeFormat(context).format(new Date(l));
    }

    @Override
    public OnboardingData getData() {
        return data;
    }

    @Override
    public int getIndex() {
        return Math.min(Math.max(prefs().getInt(KEY_STEP, 0), 0), getStepCount() - 1);
    }

    @Override
    public int getStepCount() {
        return steps.values.size();
    }

    @NotNull
    @Override
    public String formatDuration(long l) {
        return DateUtils.formatElapsedTime(l / 1000);
    }

    @NotNull
    @Override
    public String formatDate(long l) {
        return DateFormat.getDateFormat(context).format(new Date(l));
    }
}
