/*
 * Toolbar control that opens the language switch popup and applies the chosen language to a
 * LanguageSwitchHelper. A click posts LanguageSwitchOpenEvent and, if a helper is set and the
 * arrow points down, flips the arrow up and shows a LanguageSwitchSpinner with a copy of the
 * helper's languages, with this view as its OnSpinnerListener. The spinner reports back through
 * onLanguageSelected, which updates the helper's language list and persists the locale, and
 * through onDismiss, which turns the arrow down again so the next click can reopen. The arrow is
 * tinted with the accent color while selected.
 */
package com.opera.android.startpage.layout.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.ThemeManager;
import com.opera.android.EventDispatcher2;

import java.util.ArrayList;

import unnamed.AuthorizedDomainsConfig;
import unnamed.ContextColors;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.LanguageIcons;
import unnamed.LanguageList;
import unnamed.LanguageSwitchHelper;
import unnamed.LanguageSwitchOpenEvent;
import unnamed.LanguageSwitchOpenedEvent;
import unnamed.NewsFacade;
import unnamed.RecommendationsLocaleController;
import unnamed.ResourceIds3;
import unnamed.SheetHost;
import unnamed.ThemeColors;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;

public class NewsCategoryLangView extends FrameLayout implements View.OnClickListener,
        LanguageSwitchSpinner.OnSpinnerListener, ThemeManager.ThemeListener {

    /**
     * Must be set before a click can open anything; updateLanguageCode and onLanguageSelected also
     * do nothing without it.
     */
    @Nullable
    public LanguageSwitchHelper languageSwitchHelper;

    public StylingImageView arrowIcon;
    public View countryIcon;

    private static final int ARROW_STATE_DOWN = 0;
    private static final int ARROW_STATE_UP = 1;
    /**
     * Also acts as the open flag: ARROW_STATE_UP means a spinner is showing, and onClick then
     * refuses to open a second one.
     */
    public int arrowState;

    public NewsCategoryLangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrowIcon = findViewById(ViewIds.news_category_lang_arrow_icon);
        countryIcon = findViewById(ViewIds.news_category_lang_country_icon);

        setOnClickListener(ThrottledClickListener.throttle(this));

        // Start with down state:
        setArrowState(ARROW_STATE_DOWN);
        // Applied here because onThemeChanged skips tinting while arrowIcon is still null, as it
        // is until inflation finishes.
        onThemeChanged();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Forwards selection so the arrow's selected-state accent tint follows this view.
        arrowIcon.setSelected(selected);
    }

    private void setArrowDrawable(int resId) {
        arrowIcon.setImageDrawable(DrawableUtils.getDrawable(getContext(), resId));
    }

    public void setLanguageSwitchHelper(@NonNull LanguageSwitchHelper helper) {
        languageSwitchHelper = helper;
    }

    /**
     * Shows the current edition's icon next to the arrow. Nothing changes until the helper has a
     * language list.
     */
    public void updateLanguageCode() {
        LanguageSwitchHelper helper = languageSwitchHelper;
        if (helper == null || helper.languageList == null || countryIcon == null) {
            return;
        }
        AuthorizedDomainsConfig current = helper.languageList.currentLanguage;
        countryIcon.setBackground(LanguageIcons.iconFor(getContext(), current.language));
    }

    /**
     * Values other than the two constants are stored but leave the drawable unchanged.
     */
    public final void setArrowState(int state) {
        arrowState = state;
        switch (arrowState) {
            case ARROW_STATE_UP:
                setArrowDrawable(DrawableIds.glyph_find_in_page_up);
                break;
            case ARROW_STATE_DOWN:
                setArrowDrawable(DrawableIds.glyph_find_in_page_down);
                break;
        }
    }

    @Override
    public void onLanguageSelected(@NonNull AuthorizedDomainsConfig language) {
        LanguageSwitchHelper helper = languageSwitchHelper;
        if (helper != null && helper.languageList != null) {
            // Marked changed on every report, even when the same language comes back.
            helper.changed = true;
            if (!helper.languageList.currentLanguage.equals(language)) {
                helper.languageList.currentLanguage = language;
                // Switching language clears hasCurrentLanguage and orderedLanguages on the list,
                // then activates the locale controller and persists the new locale. Choosing the
                // current language skips all of this.
                helper.languageList.hasCurrentLanguage = false;
                helper.languageList.orderedLanguages = null;

                NewsFacade appState = App.appState();
                appState.getLocaleController().setActive(true);
                RecommendationsLocaleController.persistLocale(language);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Called from the spinner's onHide, so the arrow resets however the popup closes and
        // onClick can open it again.
        setArrowState(ARROW_STATE_DOWN);
    }

    @Override
    public void onThemeChanged() {
        if (arrowIcon != null) {
            arrowIcon.setImageColor(new ColorStateList(new int[][]{
                    //Selected state:
                    ThemeColors.stateSelected,
                    //Default state:
                    ThemeColors.stateEmpty,
            }, new int[]{
                    ThemeManager.accentColor,
                    ContextColors.getColor(getContext(), ResourceIds3.black_54),
            }));
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        // Posted on every click, even when the popup is already open or no helper is set.
        EventDispatcher2.post(new LanguageSwitchOpenEvent());
        boolean shouldRestartArrowState = languageSwitchHelper != null
                && arrowState != ARROW_STATE_UP;

        if (shouldRestartArrowState) {
            setArrowState(ARROW_STATE_UP);

            // Copied so the spinner's list does not change with later edits to the helper's list.
            ArrayList languages = new ArrayList<>(languageSwitchHelper.languages);
            LanguageList languageList = languageSwitchHelper.languageList;
            AuthorizedDomainsConfig currentLanguage =
                    languageList != null ? languageList.currentLanguage : null;

            LanguageSwitchSpinner spinner = new LanguageSwitchSpinner(
                    getContext(), languages, currentLanguage);
            spinner.setSpawnerView(v);
            spinner.setOnSpinnerListener(this);
            SheetHost.from(getContext()).show(spinner);

            EventDispatcher2.post(new LanguageSwitchOpenedEvent());
        }
    }
}
