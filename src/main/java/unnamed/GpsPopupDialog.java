/*
 * Popup with OK and Cancel buttons tied to a location request. On view creation it reads the
 * "from" argument, reports that the popup was shown, and themes its views for the current
 * dark-mode setting; it themes them again on configuration changes. Both buttons share one click
 * handler that dismisses the dialog and reports which button was pressed. On OK it also calls
 * LocationPrompt.request.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.LocationPrompt;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public class GpsPopupDialog extends BaseDialog implements View.OnClickListener {
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView subTitleView;
    @Nullable
    public ImageView backgroundImage;
    @Nullable
    public View tipContainer;
    @Nullable
    public ImageView tipIcon;
    @Nullable
    public TextView tipText;
    @Nullable
    public TextView okButton;
    @Nullable
    public TextView cancelButton;

    /**
     * Value of the "from" argument; set in onViewCreated and read by buildSourceText.
     */
    @Nullable
    public String source;

    /**
     * Joins source and id for tracking. Source "menu" with id "ok" gives "from: menu ok", with a
     * null or empty id it gives "from: menu", and an empty or null source gives "" whatever the
     * id.
     */
    @NonNull
    public final String buildSourceText(@Nullable String id) {
        if (TextUtils.isEmpty(id))
            return !TextUtils.isEmpty(source) ? "from: " + source : "";

        return !TextUtils.isEmpty(source) ? "from: " + source + " " + id : "";
    }

    /**
     * Each view is null-checked because the fields stay null until onCreateView runs. Title,
     * subtitle and tip text share one color, while the OK button gets black text in dark mode and
     * white otherwise.
     */
    public final void applyDarkMode(boolean darkModeEnabled) {
        Context context = requireContext();
        int color = ContextColors.getColor(context, darkModeEnabled ? ColorResources2.dark_positive_100 : ColorResources2.black);

        if (titleView != null) {
            titleView.setTextColor(color);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(color);
        }
        if (backgroundImage != null) {
            int bgId = darkModeEnabled ? DrawableResources.bg_startup_local_select_city_map_dark_mode : DrawableResources.bg_startup_local_select_city_map;
            backgroundImage.setImageResource(bgId);
        }
        if (tipContainer != null) {
            int bgId = darkModeEnabled ? DrawableResources.bg_local_news_startup_map_hint_dark_mode : DrawableResources.bg_local_news_startup_map_hint;
            tipContainer.setBackgroundResource(bgId);
        }
        if (tipIcon != null) {
            int id = darkModeEnabled ? DrawableResources.ic_select_city_tip_darkmode : DrawableResources.ic_select_city_tip;
            tipIcon.setImageResource(id);
        }
        if (tipText != null) {
            tipText.setTextColor(color);
        }
        if (okButton != null) {
            int colorId = darkModeEnabled ? ColorResources2.black : ColorResources2.white;
            okButton.setTextColor(ContextColors.getColor(context, colorId));
            int bgId = darkModeEnabled ? DrawableResources.bg_get_start_button_red_darkmode : DrawableResources.bg_get_start_button_red;
            okButton.setBackgroundResource(bgId);
        }
        if (cancelButton != null) {
            int colorId = darkModeEnabled ? ColorResources2.dark_positive_40 : ColorResources2.positive_40;
            cancelButton.setTextColor(ContextColors.getColor(context, colorId));
        }
    }

    /**
     * Any view other than the cancel button counts as OK. The dialog is dismissed first, then
     * result text such as "from: menu cancel" is sent, and only OK goes on to request location.
     */
    @Override
    public final void onClick(View v) {
        String id;
        boolean isOk;
        if (v.getId() == ViewIds.cancel) {
            isOk = false;
            id = "cancel";
        } else {
            isOk = true;
            id = "ok";
        }
        dismiss();
        NewsFeedBackend backend = getNewsFeedProvider();
        backend.feedbackTracker.sendDownloadResult(NewsUiElement.GPS_POPUP, buildSourceText(id), false);
        if (isOk) {
            LocationPrompt.request(null);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Themes the views again from the new configuration, so a dark-mode switch while the
        // dialog is open takes effect.
        applyDarkMode(DarkModeUtils.isDarkMode(newConfig));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, StyleIds.OperaDialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog no longer cancel it; such a cancel would bypass onClick and
        // its result report.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        requireDialog().getWindow().setBackgroundDrawableResource(DrawableResources.bg_corners_radius_24);
        View view = inflater.inflate(LayoutIds.gps_popup_dialog, container, false);
        titleView = view.findViewById(ViewIds.title);
        subTitleView = view.findViewById(ViewIds.sub_title);
        backgroundImage = view.findViewById(ViewIds.background_image);
        tipContainer = view.findViewById(ViewIds.tip_container);
        tipIcon = view.findViewById(ViewIds.tip_icon);
        tipText = view.findViewById(ViewIds.tip_text);
        okButton = view.findViewById(ViewIds.ok);
        // Both buttons go through wrapClickListener to this class's onClick, which tells them
        // apart by view id.
        okButton.setOnClickListener(wrapClickListener(this));
        cancelButton = view.findViewById(ViewIds.cancel);
        cancelButton.setOnClickListener(wrapClickListener(this));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "from" key yields "", and without arguments source stays null; both make
            // buildSourceText return "".
            source = args.getString("from", "");
        }
        // source must be set before this call; with a null id the event carries "from: <source>"
        // or an empty string.
        getNewsFeedProvider().sendTrackedEvent(NewsUiElement.GPS_POPUP, buildSourceText(null), false);
        applyDarkMode(DarkModeUtils.isDarkModeEnabled(requireContext()));
    }
}
