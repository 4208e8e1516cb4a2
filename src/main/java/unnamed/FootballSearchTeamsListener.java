/*
 * A callback that receives a FootballSearchTeamsFragment through its single method.
 */
package unnamed;

import com.opera.android.apexfootball.search.FootballSearchTeamsFragment;

public interface FootballSearchTeamsListener {
    void onSearchTeamsFragment(FootballSearchTeamsFragment footballSearchTeamsFragment);
}
