/*
 * Builds the fragment that shows a given football page description.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.opera.android.apexfootball.page.FootballPageInfo;

import org.jetbrains.annotations.NotNull;

public interface FootballPageFactory {
  @NotNull
  Fragment createFragment(@NotNull FootballPageInfo page);
}
