/*
 * Callback that receives a FootballMainFragment when one is delivered.
 */
package unnamed;

import com.opera.android.apexfootball.FootballMainFragment;

public interface FootballFragmentListener {
    void onFootballMainFragment(FootballMainFragment footballMainFragment);
}
