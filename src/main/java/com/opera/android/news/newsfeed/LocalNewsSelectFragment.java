/*
 * A slide-in popup for choosing a local news city, with the work done by a LocalNewsController.
 * attachDelegate must run before the popup is shown, because it stores the delegate and creates
 * the controller; until then, each controller step is skipped by its null check. On show, the
 * controller's view listener is registered, and attach or configuration changes choose the dark or
 * light clear-button icon. Hiding destroys the controller and tells the delegate's PopupController
 * that the popup closed.
 */
package com.opera.android.news.newsfeed;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;

import unnamed.DarkModeUtils;
import unnamed.DrawableResources;
import unnamed.ClickHandler12;
import unnamed.CityInfo;
import unnamed.ConfigCallback2;
import unnamed.IntegerIds;
import unnamed.LocalSelectListener;
import unnamed.PopupController;
import unnamed.SlideInPopup;
import unnamed.ThemeState;
import unnamed.ThrottledClickListener;

public class LocalNewsSelectFragment extends SlideInPopup implements LocalSelectListener, ConfigCallback2 {
  public interface Delegate {
  }

  @Nullable
  public LocalNewsController controller;

  @Nullable
  public LocalNewsSelectFragment.Delegate delegate;

  /**
   * Accepts only a LocalNewsDelegate, which ensures the casts in setDelegate and onHidden succeed.
   */
  public static void attachDelegate(LocalNewsSelectFragment sf, LocalNewsDelegate d) {
    sf.setDelegate(d);
  }

  public LocalNewsSelectFragment(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void setDelegate(@NonNull LocalNewsSelectFragment.Delegate delegate) {
    this.delegate = delegate;
    // The popup itself is passed as both callback arguments of the controller.
    controller =
        new LocalNewsController(
            ((LocalNewsDelegate) delegate).owner,
            this,
            this);
    // Clicks on the popup itself go through a throttling wrapper.
    setOnClickListener(ThrottledClickListener.throttle(new ClickHandler12(this, 5)));
  }

  /** A picked city closes the popup. */
  @Override
  public final void onCitySelected(@Nullable CityInfo cityInfo) {
    hide();
  }

  @Override
  public int getDimmerAlpha() {
    // The dimmer strength is read from this popup's own integer resource.
    return getResources().getInteger(IntegerIds.slide_in_popup_dimmer_value_local);
  }

  @Override
  public final void handleBackPressed() {
    hide();
    if (controller != null) {
      // A back press is reported to the controller with no city and a tag built from "press_back".
      controller.submit(null, controller.buildTag(null, "press_back"), true);
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (controller != null) {
      controller.clearButton.setImageResource(
          (DarkModeUtils.isDarkMode(getContext()))
              ? DrawableResources.ic_search_city_clear_darkmode
              : DrawableResources.ic_search_city_clear);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (controller != null) {
      // onAttachedToWindow checks the context, while this method checks the incoming
      // configuration, so the icon follows theme switches while the popup is shown.
      controller.clearButton.setImageResource(
          (DarkModeUtils.isDarkConfiguration(newConfig))
              ? DrawableResources.ic_search_city_clear_darkmode
              : DrawableResources.ic_search_city_clear);
    }
  }

  @Override
  public final void onHidden(@NonNull Runnable runnable) {
    super.onHidden(runnable);
    if (controller != null) {
      // The controller is destroyed and dropped, so showing the popup again needs a new
      // attachDelegate call to get a working controller.
      controller.destroy();
      controller = null;
    }
    if (delegate != null) {
      PopupController popupController = ((LocalNewsDelegate) delegate).popupController;
      if (popupController != null) {
        popupController.onClosed(null);
      }
    }
  }

  @Override
  public final void onShown(@NonNull ThemeState theme) {
    super.onShown(theme);
    if (controller != null) {
      EventDispatcher2.register(controller.viewListener);
    }
  }

  @Override
  public final void onSearchCleared() {

  }

  @Override
  public final void onSearchStarted() {

  }
}
