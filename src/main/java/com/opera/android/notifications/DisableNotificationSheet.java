/*
 * Slide-in sheet that collects reasons for disabling news notifications. It sends the checked
 * reason codes, or a visit to the notification settings, to the feed tracker, and on dismissal
 * stores false for default_news_notifications unless that settings button was used.
 * onFinishInflate finds the views and routes both buttons to onClick, applyTheme recolours the
 * buttons for dark or light mode on attach and configuration change, and ReasonCheckedListener
 * enables submit only while some reason is checked.
 */
package com.opera.android.notifications;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.opera.android.App;
import com.opera.android.settings.NewsNotificationSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.FragmentNavigator;
import unnamed.NewsUiElement;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class DisableNotificationSheet extends SlideInPopup
        implements View.OnClickListener {

    /**
     * Each reason pairs the numeric code sent in the tracker report with the string resource for
     * its label.
     */
    public enum DisableReason {
        OVERWHELMED(0, StringIds.overwhelmed_by_notifications),
        NOT_INTERESTED(1, StringIds.not_interested_in_the_content),
        LOW_QUALITY(2, StringIds.content_is_low_quality),
        CLICKBAIT(3, StringIds.clickbait),
        NOT_LIKE(4, StringIds.dont_like_the_notification_feature);

        public final int code;
        public final int messageRes;

        DisableReason(int type, int resId) {
            code = type;
            messageRes = resId;
        }
    }

    /**
     * Both sizes are read from App.appContext at class load, so the application context must exist
     * before this class is used.
     */
    public static final int TITLE_ICON_SIZE =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp80);

    public static final int ICON_PADDING =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp16);

    @Nullable
    public TextView titleView;
    @Nullable
    public ViewGroup itemContainer;
    @Nullable
    public TextView submitButton;
    @Nullable
    public TextView setNumberButton;

    /**
     * Created on first request by getCheckBoxListener and shared by every check box it is given
     * to.
     */
    @Nullable
    public ReasonCheckedListener checkBoxListener;

    /**
     * Set in onClick before dismiss runs, so onDismissed can tell a trip to settings from any
     * other exit.
     */
    public boolean setNumberClicked;

    public DisableNotificationSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public CompoundButton.OnCheckedChangeListener getCheckBoxListener() {
        if (checkBoxListener == null) {
            checkBoxListener = new ReasonCheckedListener();
        }
        return checkBoxListener;
    }

    @NonNull
    public List<DisableReason> getSelectedReasonList() {
        ArrayList<DisableReason> reasonList = new ArrayList<>();
        // Before inflation there is no container, so the list is empty and submit sends nothing.
        if (itemContainer == null) {
            return reasonList;
        }
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = itemContainer.getChildAt(i);
            View box = child.findViewById(ViewIds.check_box);
            if (box != null && ((CheckBox) box).isChecked()) {
                // Each row's tag must be a DisableReason; rows without a check box are skipped.
                reasonList.add((DisableReason) child.getTag());
            }
        }
        return reasonList;
    }

    public final void applyTheme(boolean darkMode) {
        Context context = getContext();
        // Each button is recoloured only once onFinishInflate has found it, so an earlier call
        // leaves it alone.
        if (submitButton != null) {
            int bg =
                    darkMode ? DrawableResources.news_feedback_submit_bg_dark_mode
                            : DrawableResources.news_feedback_submit_bg;
            submitButton.setBackgroundResource(bg);
            int textColor =
                    darkMode ?
                            ColorResources2.black_80 : ColorResources2.white;
            submitButton.setTextColor(ContextColors.getColor(context, textColor));
        }
        if (setNumberButton != null) {
            int textColor = darkMode ?
                    ColorResources2.dark_emphasis_high :
                    ColorResources2.light_high_emphasis;
            setNumberButton.setTextColor(ContextColors.getColor(context, textColor));
            int ic_go_blue = darkMode ?
                    DrawableResources.ic_go_blue_dark_mode : DrawableResources.ic_go_blue;
            // The arrow icon goes in the right-hand drawable slot; 0 leaves the other three slots
            // empty.
            setNumberButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, ic_go_blue, 0);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme(DarkModeUtils.isDarkMode(getContext()));
    }

    /**
     * Handle view click events for views in this popup
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == ViewIds.submit) {
            List<DisableReason> reasonList = getSelectedReasonList();
            // Submitting with nothing checked sends no report, but the sheet is still dismissed
            // below like every other click.
            if (!reasonList.isEmpty()) {
                // Codes are joined with a trailing comma, e.g. OVERWHELMED and CLICKBAIT give
                // "0,3,".
                StringBuilder bitField = new StringBuilder();
                for (DisableReason reason : reasonList) {
                    bitField.append(reason.code).append(",");
                }
                getNewsFeedBackend().feedTracker.sendDownloadResult(
                        NewsUiElement.DISABLE_NOTIFICATION_SHEET, bitField.toString(), false);
            }
        } else if (v.getId() == ViewIds.set_number) {
            setNumberClicked = true;
            FragmentNavigator.show(new NewsNotificationSettingsFragment());
            getNewsFeedBackend().feedTracker
                    .sendDownloadResult(NewsUiElement.DISABLE_NOTIFICATION_SHEET, "set_number", false);
        }
        dismiss();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme(DarkModeUtils.isDarkMode(newConfig));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ViewIds.title);
        ViewUtils.setHorizontalPadding(titleView, TITLE_ICON_SIZE, TITLE_ICON_SIZE);
        itemContainer = (ViewGroup) findViewById(ViewIds.item_container);
        submitButton = (TextView) findViewById(ViewIds.submit);
        // Both buttons go through onClick, which tells them apart by view id.
        submitButton.setOnClickListener(ThrottledClickListener.throttle(this));
        setNumberButton = (TextView) findViewById(ViewIds.set_number);
        setNumberButton.setOnClickListener(ThrottledClickListener.throttle(this));
    }

    @Override
    public final void onDismissed(@NonNull Runnable callback) {
        super.onDismissed(callback);
        // Any dismissal not preceded by the set_number click, including after submit, stores false
        // for default_news_notifications.
        if (!setNumberClicked) {
            AppSettings.getInstance().putBoolean("default_news_notifications", false);
        }
    }

    public final class ReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (itemContainer == null) {
                return;
            }

            int count = itemContainer.getChildCount();
            // The scan stops at the first checked box; with none checked, or no check boxes at
            // all, submit is disabled.
            boolean enable = false;
            for (int i = 0; i < count; i++) {
                View child = itemContainer.getChildAt(i);
                View checkBox = child.findViewById(ViewIds.check_box);
                if (checkBox != null && ((AppCompatCheckBox) checkBox).isChecked()) {
                    enable = true;
                    break;
                }
            }

            if (submitButton != null) {
                submitButton.setEnabled(enable);
            }
        }
    }

}
