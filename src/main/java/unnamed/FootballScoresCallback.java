/*
 * Single-method callback that receives a FootballNavFragment in onUpdate.
 */
package unnamed;

import com.opera.android.apexfootball.FootballNavFragment;

public interface FootballScoresCallback {
  
  void onUpdate(FootballNavFragment fragment);
}
