/*
 * Supplies what an onboarding screen reads: descriptive text and data, its position among the
 * steps, a stream of steps, and helpers that render long values as text.
 */
package unnamed;

import com.opera.android.apexfootball.di.OnboardingData;

import org.jetbrains.annotations.NotNull;

public interface ForumOnboardingSource {
	@NotNull
	public abstract String getDescription();

	@NotNull
	public abstract String getName();

	@NotNull
	public abstract ValueStream<OnboardingStep> getSteps();

	@NotNull
	public abstract String formatTime(long l);

	public abstract OnboardingData getData();

	public abstract int getIndex();

	public abstract int getStepCount();

	@NotNull
	public abstract String formatDuration(long l);

	@NotNull
	public abstract String formatDate(long l);
}
