/*
 * Recolors the status bar of one shared window from a style, the app's dark theme and a dim
 * fraction. setTheme, theme-change events and dimmer changes all end in applyTheme. applyTheme
 * picks a base color, darkens it toward black by the strongest dimmer, and writes it to the window
 * or to a campaign image. It then sets light or dark bar icons. It does nothing while window is
 * null.
 */
package com.opera.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.news.newsfeed.FeedConfig;

import java.util.LinkedList;

import unnamed.CampaignImages;
import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.StatusBarListener;
import unnamed.StatusBarStyle;
import unnamed.Subscribe;
import unnamed.ViewIds;
import unnamed.WindowInsetsHelper;

public final class SystemBarTheme {

	@Nullable
	public static Window window;
	/**
	 * When this is null, the status bar color is never written, though the icon appearance still
	 * updates.
	 */
	@Nullable
	public static FragmentActivity fragment;

	@NonNull
    public static StatusBarStyle theme = StatusBarStyle.DEFAULT;
    public static boolean darkMode = false;
    /**
     * Set when the last setTheme flipped darkMode. It forces a recolor even when the color is
     * unchanged, and keeps its value until the next setTheme.
     */
    public static boolean themeChanged = false;
	/**
	 * Ranges from 0, the base color, to 1, black. It holds the largest alpha reported by any
	 * dimmer.
	 */
	public static float alphaFraction = 0;

	@NonNull
	public static final LinkedList<DimAlphaListener> dimmers = new LinkedList<>();

	/**
	 * Each dimmer gets its own listener, whose alpha counts toward alphaFraction from its first
	 * change.
	 */
	public static void addDimmer(@NonNull Dimmer dimmer) {
		DimAlphaListener dimmerEventListener = new DimAlphaListener();
		dimmer.setAlphaListener(dimmerEventListener);
		dimmers.add(dimmerEventListener);
	}

	public static void removeDimmer(@NonNull Dimmer dimmer) {
		Dimmer.AlphaListener dimmerEventListener = dimmer.alphaListener;
		dimmer.alphaListener = null;
		dimmers.remove(dimmerEventListener);
	}

    public static void setTheme(@NonNull StatusBarStyle theme, boolean darkMode) {
        // UNCHANGED leaves the style, darkMode and themeChanged as they were, and nothing is
        // applied.
        if (theme == StatusBarStyle.UNCHANGED)
            return;

        SystemBarTheme.theme = theme;
        SystemBarTheme.themeChanged = SystemBarTheme.darkMode != darkMode;
        SystemBarTheme.darkMode = darkMode;

        applyTheme();
    }

    public static void applyTheme() {
        if (window == null)
            return;

        Context context = window.getContext();
		int color;
		boolean darkTheme;
		// The app's dark theme overrides every style with black. Otherwise only BLACK and PRIMARY
		// count as dark.
		if (ThemeManager.isDarkTheme || theme == StatusBarStyle.BLACK) {
			darkTheme = true;
			color = Color.BLACK;
		} else if (theme == StatusBarStyle.FOOTBALL) {
			darkTheme = false;
			color = ContextColors.getColor(context, ColorIds.football_scores_bg_color);
		} else if (theme == StatusBarStyle.PRIMARY) {
			darkTheme = true;
			color = ThemeManager.themeColor;
		} else {
			darkTheme = false;
			color = Color.WHITE;
		}

		// For example, white with alphaFraction 0.5 gives each channel (0-255)*0.5+255 = 127, a
		// mid gray, while alpha stays 255.
		int statusBarColor = blendColors(color, Color.BLACK, alphaFraction);

        if (fragment != null && ((window == null ? Color.WHITE : window.getStatusBarColor()) != statusBarColor || themeChanged)) {
			// With the campaign flag on and darkMode set, the color goes to the campaign image
			// through StatusBarListener instead of to the window.
			if (FeedConfig.FeedConfigFlag.ENABLE_SUPPORT_CAMPAIGN_THEME.isEnabled(FeedConfig.PREFS) && darkMode) {
				ImageView topImageView = fragment.findViewById(ViewIds.status_bar_campaign_top_image);
				if (topImageView != null) {
					CampaignImages.bind(
						topImageView, new StatusBarListener(topImageView, statusBarColor),
						DarkModeUtils.isDarkMode(fragment));
				}
			} else if (window != null) {
				// Make sure the status bar does respect the color we request.
				if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0)
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(statusBarColor);
			}
		}

        if (window != null) {
			// A light style in a dark-mode context still drops the light-bar flags.
			if (!darkTheme) {
				darkTheme = DarkModeUtils.isDarkMode(window.getContext());
			}
			// API 30 and later set both status and navigation bar appearance. Older versions set
			// only the status bar flag on the decor view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				WindowInsetsController windowInsetsController = window.getInsetsController();
				if (windowInsetsController != null) {
					WindowInsetsHelper.applySystemBarsAppearance(
						windowInsetsController,
						(!darkTheme ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0) |
							(!darkTheme ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0));
				}
			} else {
				window.getDecorView().setSystemUiVisibility(
					!darkTheme ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
			}
		}
	}

	// Moves each channel of the base color toward the target color by the given fraction.
	private static int blendColors(int from, int to, float fraction) {
		int red = (int) ((Color.red(to) - Color.red(from)) * fraction + Color.red(from));
		int green = (int) ((Color.green(to) - Color.green(from)) * fraction + Color.green(from));
		int blue = (int) ((Color.blue(to) - Color.blue(from)) * fraction + Color.blue(from));
		int alpha = (int) ((Color.alpha(to) - Color.alpha(from)) * fraction + Color.alpha(from));
		return Color.argb(alpha, red, green, blue);
	}

	public static final class ThemeListener {
		@Subscribe
		public void onThemeChanged(ThemeManager.Changed event) {
			applyTheme();
		}
	}

	public static final class DimAlphaListener implements Dimmer.AlphaListener {

		public float alpha;

		/** The status bar darkens as much as the darkest dimmer. */
		@Override
		public void onAlphaChanged(float fraction) {
			// The alpha is stored first so the maximum includes it. With dimmers at 0.3 and 0.6,
			// the bar uses 0.6.
			alpha = fraction;
			float max = 0;
			for (DimAlphaListener listener : dimmers) {
				max = Math.max(max, listener.alpha);
			}
			alphaFraction = max;
			applyTheme();
		}
	}

}
