/*
 * Drives a tip bar that lets the user switch picture-less mode on and off, and a one-time sheet
 * that offers that mode on mobile data. The constructor wires the close button and the switch,
 * syncs the switch with the current setting, then subscribes to setting changes and network
 * status. Setting changes run updateState, which keeps the switch and bar in line with the
 * setting, and network changes run showPromptIfNeeded. Bar visibility goes through setTipVisible,
 * whose last value is kept in a static shared by all instances.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.HintEvent;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.settings.SwitchButton;
import com.opera.android.startpage.layout.feed_specific.EnablePictureLessPrompt;

public final class PictureLessTipController implements NetworkMonitor.NetworkListener {

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final View view;

    /**
     * General preference file holding the one-time flags for the tip and the sheet.
     */
    @NonNull
    public static final PrefFile.MmkvPreferences PREFS = App.prefsFor(PrefFile.GENERAL);
    @NonNull
    public final SettingsListener settingsListener = new SettingsListener();
    /**
     * When set, each time setTipVisible shows the bar it reports an impression of the tip bar.
     */
    public boolean trackImpressions;
    /**
     * When set, setTipVisible(true) leaves the bar as it is instead of showing it; hiding still
     * works.
     */
    public boolean hidden;
    /**
     * Set by showTipIfNeeded the first time the tip hint is posted; it is not reset in this class.
     */
    public static boolean tipJustShown;
    public static boolean tipVisible;

    public final class SettingsListener {
        @Subscribe
        public void onSettingChanged(PrefChangeEvent prefChangeEvent) {
            // Only changes to the picture_less_mode key refresh the bar and the switch.
            if ("picture_less_mode".equals(prefChangeEvent.key)) {
                PrefFile.MmkvPreferences preferences = PREFS;
                PictureLessTipController.this.updateState();
            }
        }
    }

    public PictureLessTipController(@NonNull View view) {
        this.view = view;
        view.findViewById(ViewIds.close_button).setOnClickListener(ThrottledClickListener.throttle(new ActionClickListener7(this, 2)));
        SwitchButton switchButton = (SwitchButton) view.findViewById(ViewIds.picture_less_switch);
        this.switchButton = switchButton;
        switchButton.setTrackDrawableColor(ColorIds.colorFlatButton);
        switchButton.setThumbResourceColor(ColorIds.colorFlatButton);
        switchButton.setCaptionColor(ContextColors.getColor(view.getContext(), ColorResources2.news_toolbar_category_badge_color));
        switchButton.setCaptionSize(12.0f);
        switchButton.setChecked(AppSettings.getSettings().isPictureLessMode());
        switchButton.setListener(new MultiCallbackListener(this, 9));
        // Brings the bar in line with the current setting before any events are subscribed.
        updateState();
        EventDispatcher2.register(this.settingsListener);
        App.networkMonitor().addListener(this);
    }

    /**
     * Does its work only once per preference file: the flag is written before the hint events are
     * posted, so later calls return at once.
     */
    public static void showTipIfNeeded() {
        PrefFile.MmkvPreferences preferences = PREFS;
        if (!preferences.getBoolean("picture_less_tip_ever_shown", false)) {
            PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
            editor.putBoolean("picture_less_tip_ever_shown", true);
            editor.apply();
            tipJustShown = true;
            HintManager.HintType hintType = HintManager.HintType.ME_BUTTON_PICTURE_LESS;
            EventDispatcher2.post(new HintEvent(false, hintType));
            EventDispatcher2.post(new HintEvent(true, hintType));
        }
    }

    public final void showPromptIfNeeded(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        View view = this.view;
        Activity activity = ViewUtils.getActivity(view);
        FeedConfig.IntOption mode = FeedConfig.IntOption.PICTURE_LESS_DEFAULT_MODE;
        // Offered only while the picture-less default mode option is 0 and the network is mobile.
        if (mode.getValue(FeedConfig.PREFS) != 0 || !networkStatus.isMobile()) {
            return;
        }
        PrefFile.MmkvPreferences preferences = PREFS;
        // Also skipped once the sheet has been shown, when picture-less mode is already on, or
        // when the view has no valid activity to host the sheet.
        if (preferences.getBoolean("picture_less_sheet_ever_shown", false) || AppSettings.getSettings().isPictureLessMode() || activity == null || ActivityUtils.isInvalid(activity)) {
            return;
        }
        // The flag is stored before the sheet opens, so the sheet is offered at most once, even if
        // the user dismisses it.
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putBoolean("picture_less_sheet_ever_shown", true);
        editor.apply();
        Context context = view.getContext();
        int promptType = EnablePictureLessPrompt.INITIAL_VALUE;
        SheetHost.from(context).show(new DialogBuilder2.DialogConfig(LayoutIds.enable_picture_less_sheet, new PictureLessPromptListener(), false));
    }

    @Override
    public final void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus networkStatus) {
        showPromptIfNeeded(networkStatus);
    }

    public final void updateState() {
        boolean isPictureLessMode = AppSettings.getSettings().isPictureLessMode();
        View view = this.view;
        // With the mode on, a bar that is not already visible is shown; with it off, the view
        // posts AutoScrollTask to run after 500 ms.
        if (isPictureLessMode) {
            if (view.getVisibility() != View.VISIBLE) {
                setTipVisible(true);
            }
        } else {
            view.postDelayed(new AutoScrollTask(this, 7), 500L);
        }
        SwitchButton switchButton = this.switchButton;
        // The switch is set only when it disagrees with the setting, so a switch that already
        // matches is left alone.
        if (switchButton.switchView.isChecked() != isPictureLessMode) {
            switchButton.setChecked(isPictureLessMode);
        }
    }

    public final void setTipVisible(boolean visible) {
        // The static flag is updated even when hidden stops the bar from showing, so it records
        // the request rather than the bar's actual visibility.
        tipVisible = visible;
        View view = this.view;
        if (visible) {
            if (!this.hidden) {
                view.setVisibility(View.VISIBLE);
                if (this.trackImpressions) {
                    App.appState().getNewsFeedBackend().reportUiShown(NewsUiElement.PICTURE_LESS_TIP_BAR);
                }
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
