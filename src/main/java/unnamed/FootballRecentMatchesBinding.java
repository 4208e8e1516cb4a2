package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.apexfootball.recentmatches.FootballRecentMatchesView;

/**
 * View binding for the recent-matches layout; getRoot returns rootLayout.
 */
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
   * Argument order differs from field order: root, matches container, matches list, empty
   * container, secondary list, content layout, title, subtitle. Callers must keep this order,
   * because swapping two views of the same type still compiles.
   */
  public FootballRecentMatchesBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull FrameLayout paramFrameLayout1, @NonNull FootballRecentMatchesView paramFootballRecentMatchesView1, @NonNull FrameLayout paramFrameLayout2, @NonNull FootballRecentMatchesView paramFootballRecentMatchesView2, @NonNull ConstraintLayout paramConstraintLayout1, @NonNull TextView paramTextView1, @NonNull TextView paramTextView2) {
    this.rootLayout = paramConstraintLayout;
    this.matchesContainer = paramFrameLayout1;
    this.matchesList = paramFootballRecentMatchesView1;
    this.emptyContainer = paramFrameLayout2;
    this.secondaryMatchesList = paramFootballRecentMatchesView2;
    this.contentLayout = paramConstraintLayout1;
    this.titleView = paramTextView1;
    this.subtitleView = paramTextView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootLayout;
  }
}
