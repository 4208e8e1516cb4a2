/*
 * View binding for a football screen that holds direct references to a root layout and its child
 * views, so callers reach them without lookups. Every field is final and is set once by the
 * constructor, and getRoot returns the root layout. Two nested bindings cover the header app bar
 * and the day navigation toolbar. Two ViewStubs cover the empty and error states and stay
 * uninflated until used, and two AdRecyclerView lists hold the scrolling content.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.views.AdRecyclerView;
import com.opera.android.apexfootball.views.FootballSwitch;
import com.opera.android.startpage.common.NoOutlineAppBarLayout;
import com.opera.android.apexfootball.views.StatusBarRelativeLayout;
import com.opera.android.theme.customviews.StylingFrameLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class FootballBinding implements BindingRoot {
  @NonNull
  public final StatusBarRelativeLayout rootView;

  @NonNull
  public final AppBarBinding headerBinding;

  @NonNull
  public final StylingTextView statusText;

  @NonNull
  public final DayNavigationViews toolbarBinding;

  @NonNull
  public final NoOutlineAppBarLayout appBarLayout;

  @NonNull
  public final StylingFrameLayout contentFrame;

  /**
   * Inflating a ViewStub replaces it in the view hierarchy, so once inflated, this reference is no
   * longer in the tree.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final AdRecyclerView newsList;

  /**
   * Error-state counterpart of emptyStub, with the same one-time inflation rule.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final StylingTextView subtitleText;

  @NonNull
  public final StylingTextView titleText;

  @NonNull
  public final StylingImageView iconImage;

  @NonNull
  public final FootballSwitch switchView;

  @NonNull
  public final StylingFrameLayout overlayFrame;

  @NonNull
  public final AdRecyclerView standingsList;

  /**
   * Every argument is stored as given, and no views are looked up or checked here, so callers must
   * pass views that match each field's role.
   */
  public FootballBinding(@NonNull StatusBarRelativeLayout rootView,
      @NonNull AppBarBinding headerBinding, @NonNull StylingTextView statusText,
      @NonNull DayNavigationViews toolbarBinding, @NonNull NoOutlineAppBarLayout appBarLayout,
      @NonNull StylingFrameLayout contentFrame, @NonNull ViewStub emptyStub,
      @NonNull AdRecyclerView newsList, @NonNull ViewStub errorStub,
      @NonNull StylingTextView subtitleText, @NonNull StylingTextView titleText,
      @NonNull StylingImageView iconImage, @NonNull FootballSwitch switchView,
      @NonNull StylingFrameLayout overlayFrame, @NonNull AdRecyclerView standingsList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.statusText = statusText;
    this.toolbarBinding = toolbarBinding;
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.emptyStub = emptyStub;
    this.newsList = newsList;
    this.errorStub = errorStub;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.switchView = switchView;
    this.overlayFrame = overlayFrame;
    this.standingsList = standingsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root layout instance that was passed to the constructor.
    return rootView;
  }
}
