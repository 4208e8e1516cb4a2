/*
 * Binding object that holds direct references to the fourteen views of one layout, so callers can
 * fill them in without looking each view up again. The constructor only stores what it is given,
 * and getRoot hands back the outer ConstraintLayout as the root of the bound hierarchy.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.apexfootball.views.HorizontalBarChartView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class ApexFootballBinding2 implements BindingRoot {

  /**
   * getRoot returns this layout, not contentLayout, so this is the view that callers attach or
   * inflate into.
   */
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final ConstraintLayout contentLayout;
  @NonNull public final FrameLayout chartContainer;

  @NonNull public final StylingTextView titleText;
  @NonNull public final StylingTextView subtitleText;
  @NonNull public final HorizontalBarChartView barChart;
  @NonNull public final StylingTextView homeValueText;
  @NonNull public final StylingImageView homeIcon;
  @NonNull public final StylingTextView homeNameText;
  @NonNull public final StylingTextView awayValueText;
  @NonNull public final StylingTextView awayNameText;
  @NonNull public final StylingImageView awayIcon;
  @NonNull public final StylingTextView statValueText;
  @NonNull public final StylingTextView statNameText;

  public ApexFootballBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout chartContainer, @NonNull StylingTextView titleText, @NonNull StylingTextView subtitleText, @NonNull HorizontalBarChartView barChart, @NonNull StylingTextView homeValueText, @NonNull StylingImageView homeIcon, @NonNull StylingTextView homeNameText, @NonNull StylingTextView awayValueText, @NonNull StylingTextView awayNameText, @NonNull StylingImageView awayIcon, @NonNull StylingTextView statValueText, @NonNull StylingTextView statNameText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.chartContainer = chartContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.barChart = barChart;
    this.homeValueText = homeValueText;
    this.homeIcon = homeIcon;
    this.homeNameText = homeNameText;
    this.awayValueText = awayValueText;
    this.awayNameText = awayNameText;
    this.awayIcon = awayIcon;
    this.statValueText = statValueText;
    this.statNameText = statNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the outermost layout, which also contains contentLayout and chartContainer.
    return rootLayout;
  }
}
