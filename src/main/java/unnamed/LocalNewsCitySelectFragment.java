/*
 * Shows the startup page where the reader picks a local-news city, then records how the page was
 * left. In onViewCreated, a CitySelectViews object binds the buttons, spinner and dark-mode
 * backgrounds, and the fragment either asks for location permission or requests a location update.
 * A child CitySearchFragment stores a picked city in the local-news preferences, which
 * getSelectedCity reads back. finishWithAction logs a JSON record, clears the flag that shows the
 * page, may accept the terms and follow the IP city, and then hands over to dismissFragment. The
 * soft input mode is switched to adjust-pan from onAttach to onDetach, and the views are dropped
 * in onDestroy.
 */
package unnamed;


import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.opera.android.App;
import com.opera.android.BackHandlerRegistry;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.CityPreferences;
import com.opera.android.news.newsfeed.LocalNewsController;
import com.opera.android.news.newsfeed.LocalNewsPermissions;
import com.opera.android.EventDispatcher2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNewsCitySelectFragment extends BaseStartupFragment implements BackHandlerRegistry.BackHandler {

    /**
     * Read once when the class is initialised, so App.appContext must already be set by then;
     * updateCity uses it as the layout's bottom margin when no city is shown.
     */
    public static final int LAYOUT_BOTTOM_PADDING = App.appContext.getResources()
                                                             .getDimensionPixelOffset(
                                                                     DimenIds.local_news_select_city_layout_padding_bottom);
    /**
     * Non-null only from onViewCreated until onDestroy; the back-stack listener, finishWithAction
     * and onDestroy all check for null before using it.
     */
    @Nullable
    public CitySelectViews listener;

    @NonNull
    public final FragmentManager.OnBackStackChangedListener fragmentManagerListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChangeCommitted(Fragment arg0, boolean arg1) {}

                @Override
                public void onBackStackChangeStarted(Fragment arg0, boolean arg1) {}

                // When the child fragment manager holds no fragment any more and the views exist,
                // the stored city is shown again.
                @Override
                public void onBackStackChanged() {
                    if (listener != null) {
                        // An empty child manager means the search page has been popped; the city
                        // it may have saved to preferences is then read back and shown.
                        boolean empty = getChildFragmentManager().getFragments().isEmpty();
                        if (empty) {
                            listener.updateCity(getSelectedCity());
                        }
                    }
                }
            };
    /**
     * Captured in onAttach before adjust-pan is applied, and written back in onDetach.
     */
    public int savedSoftInputMode;

    public LocalNewsCitySelectFragment() {
        super(AppNews.Page.SELECT_CITY);
    }

    /** Returns null if no city is selected, otherwise returns the selected city. */
    @Nullable
    public static CityInfo getSelectedCity() {
        // The id and zip code are the values CitySearchFragment.onCitySelected commits to the
        // LOCAL_NEWS preferences.
        String cityId = App
                                .cookieManager(PrefFile.LOCAL_NEWS)
                                .getString("key_changed_city_id", null);
        // A missing or empty id means no selection, and the resolver is not consulted.
        if (TextUtils.isEmpty(cityId)) return null;
        String zipCode = App
                                 .cookieManager(PrefFile.LOCAL_NEWS)
                                 .getString("key_changed_zip_code", null);
        // When the city manager holds no resolver, the result is null even though an id is stored.
        CityResolver cityResolver =
                App.appState().getNewsFeedBackend().cityManager.get();
        if (cityResolver != null) {
            return cityResolver.resolve(cityId, zipCode);
        }
        return null;
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    /**
     * Returns true if the startup local news city select page should be shown to the user.
     */
    public static boolean shouldShowCitySelect() {
        // All three checks must pass: the feed flag, the page preference (true until
        // finishWithAction writes false), and a version_code setting of exactly 0. So after any
        // call to finishWithAction that gets past its action switch, this returns false.
        return FeedConfig.FeedConfigFlag.ENABLE_STARTUP_LOCAL_NEWS_SELECT_CITY.isEnabled(
                       FeedConfig.PREFS) &&
               App.cookieManager(PrefFile.LOCAL_NEWS).getBoolean(
                       "should_show_city_select_page", true) &&
               AppSettings.get().getInt("version_code") == 0;
    }

    @NonNull
    @Override
    public final NewsUiElement getScreenId() {
        return NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT;
    }

    @Override
    public final void onPageShown(@NonNull View rootView) {
        super.onPageShown(rootView);
        // The "terms" label is sent each time the page is shown.
        App.appState().getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT, "terms",
                true);
    }

    /**
     * The page is done: in the start flow the next step comes; opened from the feed, the page is
     * taken off its fragment manager.
     */
    public final void dismissFragment() {
        Activity activity = getActivity();
        // In the start flow the activity moves to its next step; otherwise the fragment removes
        // itself only while added, and commitAllowingStateLoss lets that commit run even after
        // state has been saved.
        if (activity instanceof LocateCityFragment.Listener) {
            ((LocateCityFragment.Listener) activity).onStepComplete();
        } else if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** A city choice on the first-run page goes on with the app: the terms count as accepted. */
    public final void continueOnboarding() {
        StartActivity.markEulaAndTermsAccepted();
    }

    /** On the first-run page the reader may skip choosing a city. */
    public final void setupOnboardingViews(@NonNull View view) {
        view.findViewById(ViewIds.skip_button).setVisibility(View.VISIBLE);
    }

    /** Finishes this fragment when user takes certain actions. */
    public final void finishWithAction(@NonNull int action) {
        CitySelectViews listener = this.listener;
        // Without views there is nothing to log, and the show-page preference is left unchanged.
        if (listener == null) {
            dismissFragment();
            return;
        }
        // The record is built from the current views and selection before the action name is
        // added.
        JSONObject jsonObject = buildLogJson(listener);
        try {
            String actionName;
            switch (action) {
                case 1:
                    actionName = "auto_select_gps_city";
                    break;
                case 2:
                    actionName = "press_back";
                    break;
                case 3:
                    actionName = "confirm";
                    break;
                case 4:
                    actionName = "skip";
                    break;
                default:
                    throw new NullPointerException();
            }
            jsonObject.put("action", actionName);
        } catch (JSONException ignored) {}
        App.appState().getNewsFeedBackend().feedTracker.sendDownloadResult(
                NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT, jsonObject.toString(), true);
        // Writing false here makes shouldShowCitySelect return false from now on.
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.LOCAL_NEWS);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putBoolean("should_show_city_select_page", false);
        editor.apply();
        // The terms are marked accepted only if they are not accepted yet, so leaving the
        // first-run page by any action counts as accepting them.
        if (!StartActivity.isTermsAccepted()) {
            continueOnboarding();
        }

        // Auto subscribe to the current selected IP city if no city is subscribed yet
        this.listener.tryFollowIpCity();

        // Dismissal comes last, after logging, the preference write and the IP-city follow.
        dismissFragment();
    }

    @NonNull
    public static JSONObject buildLogJson(@Nullable CitySelectViews listener) {
        JSONObject data = new JSONObject();
        try {
            if (listener != null) {
                CityInfo selectedCity = listener.selectedCity;
                // org.json removes a key when the value put is null, so with no selected city the
                // record has no city_id or zip_code.
                data.put("city_id", selectedCity != null ? selectedCity.id : null);
                data.put("zip_code", selectedCity != null ? selectedCity.zipCode : null);
                // Reports only whether ipCity is set; the id and zip code logged below come from
                // ipCityFallback instead.
                data.put("located_gps_city", listener.ipCity != null);
                CityInfo ipInfo = listener.ipCityFallback;
                if (ipInfo != null) {
                    data.put("ip_city_id", ipInfo.id);
                    data.put("ip_zip_code", listener.ipCityFallback.zipCode);
                }
            }
            // These two keys are added even when no views are passed.
            data.put("city_changed", getSelectedCity() != null);
            data.put("gps_granted", PermissionManager.isGranted(
                                            Manifest.permission.ACCESS_COARSE_LOCATION));
        } catch (JSONException ignored) {}
        return data;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null) {
            // The current mode is saved before being replaced, so onDetach can restore it.
            savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the fragment manager.
        return inflater.inflate(LayoutIds.local_news_select_city_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listener != null) {
            // The watch handle from DarkModeUtils.WatchHolder.watch is released and cleared first.
            // The views reference is then nulled, so later callbacks take their null branches.
            if (listener.gpsLocationToken != null) {
                listener.gpsLocationToken.release();
                listener.gpsLocationToken = null;
            }
            listener = null;
        }
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        if (activity != null) {
            // Restores the mode captured in onAttach before the fragment leaves the activity.
            activity.getWindow().setSoftInputMode(savedSoftInputMode);
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        App.appState().getNewsFeedBackend().sendTrackedEvent(NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT, "startup", true);
        listener = new CitySelectViews(view);
        // Short-circuit order matters: the permission request runs only when the flag is on and
        // the popup preference (true by default) is set. When the request returns false, the
        // fragment falls through to a location update instead.
        if (FeedConfig.FeedConfigFlag.ENABLE_ONBOARDING_SELECT_CITY_REQUEST_GPS.isEnabled(
                    FeedConfig.PREFS) && App.cookieManager(PrefFile.LOCAL_NEWS).getBoolean(
                        "show_premission_popup", true)
                && LocalNewsPermissions.requestLocationPermission(new ResultCallback6(this, 3))) {
            App.appState().getNewsFeedBackend().sendEvent(NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT_GPS);
        } else {
            App.appState().getNewsFeedBackend().updateLocation(
                    FragmentCallbacks.wrap(LocalNewsCitySelectFragment.this,
                            new CityResultCallback(LocalNewsCitySelectFragment.this, 6)), false);
        }

        // The skip button is made visible only while the terms are not yet accepted.
        if (!StartActivity.isTermsAccepted()) {
            setupOnboardingViews(view);
        }
        Metrics.flush();
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. With no child fragment, back finishes the page with action 2.
        // With a CitySearchFragment on top, the back press goes to its controller as a
        // "press_back" submit; with any other child, the page finishes.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            finishWithAction(2);
        } else {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof CitySearchFragment) {
                LocalNewsController controller =
                        ((CitySearchFragment) fragment).contentFragment;
                if (controller != null) {
                    controller.submit(null, controller.buildTag(null, "press_back"), true);
                }
            } else {
                finishWithAction(2);
            }
        }
        return true;
    }

    /**
     * Binds the page's views and holds its city state; it is created in onViewCreated and dropped
     * in onDestroy.
     */
    public final class CitySelectViews {
        /** The fragment these views belong to, for listeners that hold only the views. */
        public final LocalNewsCitySelectFragment outer = LocalNewsCitySelectFragment.this;

        @NonNull
        public final View getStartedButton;
        @NonNull
        public final View searchContainer;
        @NonNull
        public final StylingTextView searchButton;
        @NonNull
        public final View localCityLayout;
        @NonNull
        public final StylingTextView selectedCityText;
        @NonNull
        public final View refreshContainer;
        @NonNull
        public final PullSpinner refreshSpinner;
        @NonNull
        public final StylingTextView searchHint;
        @NonNull
        public final View mapHintView;
        @NonNull
        public final View mapBackground;
        /**
         * Read once at construction; it picks the search-button text and the hint text shown for a
         * selected city.
         */
        public final boolean useZipCode;
        /**
         * Set only through updateCity, and read by buildLogJson.
         */
        @Nullable
        public CityInfo selectedCity;
        @Nullable
        public CityInfo ipCity;
        /**
         * When set, it is logged by buildLogJson and followed by tryFollowIpCity.
         */
        @Nullable
        public CityInfo ipCityFallback;
        @Nullable
        public DarkModeUtils.WatchHolder gpsLocationToken;

        public CitySelectViews(@NonNull View view) {
            useZipCode = FeedConfig.FeedConfigFlag.ENABLE_LOCAL_NEWS_CITY_WITH_ZIP_CODE.isEnabled(
                    FeedConfig.PREFS);
            // Each click listener is wrapped by ThrottledClickListener.throttle.
            view.findViewById(ViewIds.skip_button)
                    .setOnClickListener(ThrottledClickListener.throttle(
                            new SkipAction(this, 8)));
            getStartedButton = view.findViewById(ViewIds.get_started_button);
            getStartedButton.setOnClickListener(
                    ThrottledClickListener.throttle(new ClickHandler10(this, 10)));

            searchContainer = view.findViewById(ViewIds.search_city_button_container);
            searchContainer.setOnClickListener(
                    ThrottledClickListener.throttle(new ClickActionHandler(this, 9)));
            searchButton = view.findViewById(ViewIds.search_city_button);
            localCityLayout = view.findViewById(ViewIds.local_city_layout);
            // The city layout starts disabled and at 20% opacity.
            localCityLayout.setEnabled(false);
            localCityLayout.setAlpha(0.2f);
            selectedCityText = view.findViewById(ViewIds.selected_city);
            refreshContainer = view.findViewById(ViewIds.refresh_loading_container);
            refreshContainer.setVisibility(View.VISIBLE);
            // Setting any click listener makes the container clickable, so the loading overlay
            // takes the clicks aimed at the views under it.
            refreshContainer.setOnClickListener(new NoOpClickListener());
            refreshSpinner = view.findViewById(ViewIds.refresh_loading);
            refreshSpinner.setState(2);
            refreshSpinner.setVisibility(View.VISIBLE);
            searchHint = view.findViewById(ViewIds.search_hint);
            searchButton.setText(this.useZipCode ? StringIds.local_news_search_text_hint_zip_code
                                                 : StringIds.local_news_search_text_hint);
            mapHintView = view.findViewById(ViewIds.tip_container);
            mapBackground = view.findViewById(ViewIds.bg_local_news_onboarding);

            // The watch is set up before applyBackgrounds applies the current dark-mode state
            // once, and onDestroy releases it.
            gpsLocationToken = DarkModeUtils.WatchHolder.watch(view,
                    new ConfigCallback(this, 3));

            applyBackgrounds(DarkModeUtils.isDarkMode(view.getContext()));
        }

        /** Shows the given city, or the search button when there is none. */
        public final void updateCity(@Nullable CityInfo cityInfo) {
            // Once a city is shown, a null update is ignored, so a later lookup that finds nothing
            // cannot switch the page back to search mode.
            if (selectedCity != null && cityInfo == null) return;
            this.selectedCity = cityInfo;
            View layout = localCityLayout;
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) layout.getLayoutParams();
            TextView hintText = searchHint;
            View button = getStartedButton;
            View searchButtonText = searchButton;
            View textView = selectedCityText;
            // The label is the display name plus ", " and the state name when one exists; for
            // example, displayName "Springfield" with stateName "IL" gives "Springfield, IL".
            if (cityInfo != null) {
                // need to tell users the selected city.
                StringBuilder builder = new StringBuilder().append(selectedCity.displayName);
                if (!TextUtils.isEmpty(selectedCity.stateName)) {
                    builder.append(", ").append(selectedCity.stateName);
                }
                String text = builder.toString();
                StylingTextView stylingTextView = (StylingTextView) textView;
                stylingTextView.setText(text);
                stylingTextView.setVisibility(View.VISIBLE);
                searchButtonText.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                layoutParams.bottomMargin = 0;
                hintText.setText(useZipCode
                                 ? StringIds.local_news_city_select_search_hint_us
                                 : StringIds.local_news_city_select_search_hint);
            } else {
                // no selected city, showing the search button instead
                searchButtonText.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                layoutParams.bottomMargin = LAYOUT_BOTTOM_PADDING;
                hintText.setText(StringIds.local_news_confirm_city_hint);
            }
            // The params object is edited in place; setting it again makes the new bottom margin
            // take effect.
            layout.setLayoutParams(layoutParams);
        }

        /**
         * Follows the user's IP city when the auto subscribe flag is enabled and no city
         * is followed yet.
         */
        public final void tryFollowIpCity() {
            FeedConfig.FeedConfigFlag a1 = FeedConfig.FeedConfigFlag.ENABLE_ONBOARDING_AUTO_SUBSCRIBE_IP_CITY;
            // Follows the city only when the auto-subscribe flag is on, an IP fallback city exists
            // and the backend has no default city yet.
            if (a1.isEnabled(FeedConfig.PREFS) && ipCityFallback != null && App.appState().getNewsFeedBackend().getDefaultCity() == null) {
                CityPreferences.setCity(ipCityFallback, true, 2, LocalNewsReporting.Source.ONBOARDING);
            }
        }

        /** Applies the background drawables for the given dark mode state. */
        public final void applyBackgrounds(boolean darkMode) {
            // Each of the three views gets either its light or its dark drawable, chosen by the
            // same flag.
            int theme = DrawableResources.bg_local_news_startup_map_hint;
            if (darkMode) {
                theme = DrawableResources.bg_local_news_startup_map_hint_dark_mode;
            }
            mapHintView.setBackgroundResource(theme);

            int resId = DrawableResources.bg_local_news_startup_search_hint;
            if (darkMode) {
                resId = DrawableResources.bg_local_news_startup_search_hint_dark_mode;
            }
            searchContainer.setBackgroundResource(resId);

            int backgroundId = DrawableResources.bg_startup_local_select_city_map;
            if (darkMode) {
                backgroundId = DrawableResources.bg_startup_local_select_city_map_dark_mode;
            }
            mapBackground.setBackgroundResource(backgroundId);
        }
    }

    /**
     * Child page that hosts a LocalNewsController for city search and reports the picked city back
     * through onCitySelected.
     */
    public static class CitySearchFragment extends Fragment
            implements ConfigCallback2 {

        @Nullable
        public LocalNewsController contentFragment;

        @Override
        public final void onCitySelected(@Nullable CityInfo cityInfo) {
            // Ignore results once the fragment is no longer attached.
            if (isDetached() || !isAdded() || isRemoving()) {
                return;
            }
            // A picked city is saved to the backend, and its id and zip code are each committed to
            // LOCAL_NEWS, where getSelectedCity reads them. A null city saves nothing, but the
            // page is still popped.
            if (cityInfo != null) {
                App.appState().getNewsFeedBackend().saveLocalCity(cityInfo);
                PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.LOCAL_NEWS);
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.put("key_changed_city_id", cityInfo.id);
                editor.commitChanges(true);
                PrefFile.MmkvPreferences zipPrefs = App.cookieManager(PrefFile.LOCAL_NEWS);
                PrefFile.MmkvPreferences.MmkvEditor zipEditor = zipPrefs.new MmkvEditor();
                zipEditor.put("key_changed_zip_code", cityInfo.zipCode);
                zipEditor.commitChanges(true);
            }
            // Popping right away empties the parent's child manager, which is the case the
            // back-stack listener checks for.
            getParentFragmentManager().popBackStackImmediate();
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);

            if (contentFragment != null) {
                // Only the clear-button icon follows the new dark-mode state.
                int i = DarkModeUtils.isDarkMode(newConfig) ? DrawableResources.ic_search_city_clear_darkmode
                                             : DrawableResources.ic_search_city_clear;
                contentFragment.clearButton.setImageResource(i);
            }
        }

        @Nullable
        @Override
        public View onCreateView(
                @NonNull LayoutInflater inflater,
                @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(
                    LayoutIds.startup_local_news_search_city_fragment, container, false);
            root.findViewById(ViewIds.search_dialog_root_layout)
                    .setOnClickListener(ThrottledClickListener.throttle(
                            new SwitchClickListener(this, 6)));

            // The controller gets the root view and this fragment as its city callback;
            // onDestroyView destroys it and sets the field to null.
            contentFragment = new LocalNewsController(
                    LocalNewsController.Mode.STARTUP, root, this);
            return root;
        }

        @Override
        public void onDestroyView() {
            if (contentFragment != null) {
                contentFragment.destroy();
                contentFragment = null;
            }
            super.onDestroyView();
        }

        @Override
        public void onPause() {
            super.onPause();

            if (contentFragment != null) {
                // Hides the keyboard for the controller's content view when the page pauses.
                ViewUtils.hideKeyboard(contentFragment.contentView);
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            LocalNewsController controller = contentFragment;
            if (controller != null) {
                View view = controller.contentView;
                // A runnable is posted only when the content view is visible, so it runs on the
                // view's message queue after the current work.
                if (view.getVisibility() == View.VISIBLE) {
                    view.post(new PostRunnable(controller, 5));
                }
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            LocalNewsController controller =
                    contentFragment;
            if (controller != null) {
                // Registers the controller's view listener with EventDispatcher2 once the view
                // exists.
                EventDispatcher2.register(
                        controller.viewListener);
            }
        }
    }
}
