/*
 * Slide-in popup for choosing the app's color theme. onFinishInflate wires six color buttons, each
 * tagged with its AppTheme. A click applies that theme at once and moves the checkmark. OK simply
 * hides the popup, keeping the applied theme. Cancel restores the theme read in the constructor.
 * onShow marks the popup as shown, enables the buttons, clears the default selection when no theme
 * was ever stored, and dispatches ThemeChangedEvent.
 */
package com.opera.android.settings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;

import unnamed.AppSettings;
import unnamed.ColorResources2;
import unnamed.ColorUtils;
import unnamed.ContextColors;
import unnamed.DrawableUtils;
import unnamed.IntegerIds;
import unnamed.PrefFile;
import unnamed.PreferenceUtils;
import unnamed.ResourceIds3;
import unnamed.SlideInPopup;
import unnamed.ViewIds;

/** Theme chooser popup. */
public class ThemeChooserPopup extends SlideInPopup implements View.OnClickListener {

    /**
     * A marker event with no data, dispatched each time the popup is shown.
     */
    public static final class ThemeChangedEvent {}

    /** Theme at the time the popup was created. */
    public final SettingsManager.AppTheme mInitialTheme;
    /**
     * True when the preferences had no "app_theme" entry at construction time.
     */
    public final boolean mAppThemeUnset;

    public ThemeChooserPopup(Context context, AttributeSet attrs) {
        super(context, attrs, 0 /* styleRes */);

        // Captured in the constructor, before any button click can change the theme. Cancel
        // restores this value.
        mInitialTheme = AppSettings.get().getAppTheme();
        mAppThemeUnset = !AppSettings.get().preferences.contains("app_theme");
    }

    /**
     * Gives the button a two-layer background: the theme color underneath, with a highlight drawn
     * on top only while pressed. Light theme colors get button_highlight and dark ones get
     * button_highlight_light, so the highlight contrasts with the color. The tag carries the theme
     * for onClick and updateThemeCheckmark.
     */
    public final void setupThemeButton(int buttonId, int color, SettingsManager.AppTheme theme) {
        StylingImageView button = (StylingImageView) findViewById(buttonId);
        int themeColor = ContextColors.getColor(getContext(), color);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(themeColor));
        // The empty state set matches any state, so the color also shows while the button is
        // disabled.
        background.addState(new int[0], new ColorDrawable(themeColor));
        int highlightColor = ContextColors.getColor(button.getContext(), ColorUtils.isLightColor(themeColor)
                ? ColorResources2.button_highlight
                : ColorResources2.button_highlight_light);
        StateListDrawable highlight = new StateListDrawable();
        // This drawable has only a pressed state, so the top layer draws nothing when the button
        // is not pressed.
        highlight.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(highlightColor));
        button.setBackground(new LayerDrawable(new Drawable[]{background, highlight}));
        button.setOnClickListener(this);
        button.setTag(theme);
    }

    /**
     * Walks the container's children, putting the checkmark on the child whose tag equals the
     * current theme and clearing it from the others. Children without a tag are skipped.
     */
    public final void updateThemeCheckmark() {
        Drawable checkmark = DrawableUtils.getDrawable(
                getContext(), ResourceIds3.glyph_theme_color_check);

        SettingsManager.AppTheme currentTheme = AppSettings.get().getAppTheme();
        ViewGroup themeButtons = (ViewGroup) findViewById(ViewIds.theme_buttons_container);
        for (int i = 0; i < themeButtons.getChildCount(); i++) {
            View child = themeButtons.getChildAt(i);
            // Any tagged child must carry an AppTheme, or the cast throws.
            SettingsManager.AppTheme theme = (SettingsManager.AppTheme) child.getTag();
            if (theme != null) {
                ((StylingImageButton) child).setImageDrawable(theme == currentTheme
                        ? checkmark
                        : null);
            }
        }
    }

    @Override
    public int getDimmerAlpha() {
        // The dimmer strength comes from an integer resource rather than the base class value.
        return getResources().getInteger(IntegerIds.slide_in_popup_dimmer_value_settings);
    }

    @Override
    public final void onClick(View v) {
        SettingsManager.AppTheme theme = (SettingsManager.AppTheme) v.getTag();
        // The theme is applied immediately, before OK is pressed, so Cancel has to undo it.
        AppSettings.get().setTheme(theme);

        updateThemeCheckmark();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        findViewById(ViewIds.ok_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the popup is in the SHOWN state.
                if (getState() != State.SHOWN) return;

                hide();
            }
        });
        findViewById(ViewIds.cancel_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getState() != State.SHOWN) return;

                // Puts back the theme from construction and redraws the checkmark before hiding.
                AppSettings.get().setTheme(mInitialTheme);
                updateThemeCheckmark();
                hide();
            }
        });

        setupThemeButton(ViewIds.theme_red, ColorResources2.theme_red_primary, SettingsManager.AppTheme.RED);
        setupThemeButton(ViewIds.theme_blue, ColorResources2.theme_blue_primary, SettingsManager.AppTheme.BLUE);
        setupThemeButton(ViewIds.theme_purple, ColorResources2.theme_purple_primary, SettingsManager.AppTheme.PURPLE);
        setupThemeButton(ViewIds.theme_green, ColorResources2.theme_green_primary, SettingsManager.AppTheme.GREEN);
        setupThemeButton(ViewIds.theme_hoki, ColorResources2.theme_hoki_primary, SettingsManager.AppTheme.HOKI);
        setupThemeButton(ViewIds.theme_eclipse, ColorResources2.theme_eclipse_primary, SettingsManager.AppTheme.ECLIPSE);
        // The dark theme button and its separator are hidden and never set up, so they have no
        // theme tag.
        findViewById(ViewIds.theme_dark_separator).setVisibility(View.GONE);
        findViewById(ViewIds.theme_dark).setVisibility(View.GONE);

        // Sets the initial checkmark once all buttons carry their tags.
        updateThemeCheckmark();
    }

    @Override
    public final void onShow(@NonNull Runnable dismissAction) {
        super.onShow(dismissAction);

        // Records in the general preferences that the theme popup has been shown.
        PreferenceUtils.putBoolean(App.cookieManager(PrefFile.GENERAL), "theme_popup_shown", true);

        ViewGroup themeButtons = (ViewGroup) findViewById(ViewIds.theme_buttons_container);
        // Every child of the container is enabled, not only the theme buttons.
        for (int i = 0; i < themeButtons.getChildCount(); i++) {
            // Every child of the container is enabled, not only the theme buttons.
            themeButtons.getChildAt(i).setEnabled(true);
        }
        SettingsManager manager = AppSettings.get();
        SettingsManager.AppTheme theme = manager.getAppTheme();
        // When no theme is stored and the current theme is RED, the selection is cleared.
        if (mAppThemeUnset && theme == SettingsManager.AppTheme.RED) {
            // No theme was ever stored, so clear the default selection.
            manager.setTheme(null);
        }

        // Dispatched after the possible reset, so listeners see the final theme state.
        EventDispatcher2.dispatch(new ThemeChangedEvent());
    }
}
