/*
 * Single-method hook for injecting dependencies into a FootballBetTipsFragment.
 */
package unnamed;

import com.opera.android.apexfootball.scores.FootballBetTipsFragment;

public interface FootballBetTipsInjector
{
    void inject(FootballBetTipsFragment betTipsFragment);
}
