/*
 * View binding for a recent-matches layout. It holds the root and content ConstraintLayouts, the
 * matches and empty FrameLayouts, two FootballRecentMatchesView lists and title and subtitle
 * texts, all non-null; getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.apexfootball.recentmatches.FootballRecentMatchesView;

public final class FootballRecentMatchesBinding implements BindingRoot {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FootballRecentMatchesView matchesList;

  @NonNull
  public final FrameLayout matchesContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FootballRecentMatchesView secondaryMatchesList;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The argument order differs from the field order. Pairs of the same type (the two lists, the
   * two frames, the two layouts, the two texts) still compile when swapped, so a swap binds the
   * wrong views without any error.
   */
  public FootballRecentMatchesBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout matchesContainer, @NonNull FootballRecentMatchesView matchesList, @NonNull FrameLayout emptyContainer, @NonNull FootballRecentMatchesView secondaryMatchesList, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.matchesContainer = matchesContainer;
    this.matchesList = matchesList;
    this.emptyContainer = emptyContainer;
    this.secondaryMatchesList = secondaryMatchesList;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootLayout;
  }
}
