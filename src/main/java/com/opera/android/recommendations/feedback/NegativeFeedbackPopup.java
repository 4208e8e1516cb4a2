/*
 * Slide-in popup that lists feedback options and collects "not interested" reasons.
 * NegativeFeedbackPopupBinder fills notInterestedOptions and the item rows. onOptionClicked either
 * toggles a NotInterestedOption and enables submit while at least one reason is selected, or
 * disables the rows, runs another option's action and hides the popup. After hiding, afterHide
 * hands the selected reasons to the last toggled option's listener and shows a toast. The submit
 * button's background and text colour follow dark mode on attach and on configuration changes.
 */
package com.opera.android.recommendations.feedback;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickHandler13;
import unnamed.ColorResources2;
import unnamed.Consumer2;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DialogBuilder2;
import unnamed.DrawableResources;
import unnamed.FeedbackReason;
import unnamed.InappropriateReportAction;
import unnamed.LayoutIds;
import unnamed.NotInterestedFeedback;
import unnamed.NotInterestedOption;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ThrottledClickListener;
import unnamed.Toast2;
import unnamed.ViewIds;

public class NegativeFeedbackPopup extends SlideInPopup {

    /**
     * Set by the binder; while it is null, getNotInterestedReasons returns an empty list and
     * afterHide reports nothing.
     */
    @Nullable
    public ArrayList<FeedbackOption> notInterestedOptions;
    /**
     * Listener of the most recently toggled NotInterestedOption. Only this listener receives the
     * combined reasons, and afterHide clears it when options are set.
     */
    @Nullable
    public NotInterestedFeedback.Listener pendingListener;
    @Nullable
    public TextView submitButton;
    @Nullable
    public ViewGroup itemContainer;
    /**
     * Set by the binder only when a callback was supplied. It is removed before an
     * InappropriateReportAction runs, so hiding for that action does not fire the dismissal
     * callback.
     */
    @Nullable
    public View.OnAttachStateChangeListener attachStateListener;

    public NegativeFeedbackPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handles a click on one option row. A toggle sets pendingListener to that option's listener,
     * so when options carry different listeners the last toggled one wins, and the row icon is
     * reloaded after the flip. Example: select A and then B, and submit is enabled with reasons A
     * and B; deselect both, the list is empty and submit is disabled again.
     */
    public static void onOptionClicked(NegativeFeedbackPopup popup, FeedbackOption option, StylingImageView icon) {
        if (option instanceof NotInterestedOption) {
            NotInterestedOption notInterestedOption = (NotInterestedOption) option;
            popup.pendingListener = notInterestedOption.listener;
            notInterestedOption.selected = !notInterestedOption.selected;
            icon.setImageResource(option.getIconRes());
            TextView textView = popup.submitButton;
            if (textView != null) {
                textView.setEnabled(!popup.getNotInterestedReasons().isEmpty());
                return;
            }
            return;
        }
        // Any other option disables every row first, so no further row can be chosen while the
        // popup hides.
        popup.setEnabled(false);
        if (option instanceof InappropriateReportAction) {
            popup.removeOnAttachStateChangeListener(popup.attachStateListener);
        }
        option.onSelected(popup.getContext());
        popup.hide();
    }

    /**
     * Collects the reasons of selected NotInterestedOption entries in list order and skips entries
     * whose reason is null. Returns an empty list, never null, when options are unset.
     */
    @NonNull
    private List<FeedbackReason> getNotInterestedReasons() {
        ArrayList<FeedbackOption> options = this.notInterestedOptions;
        if (options != null) {
            ArrayList<FeedbackReason> reasons = new ArrayList<>(options.size());
            Iterator<FeedbackOption> it = options.iterator();
            while (it.hasNext()) {
                FeedbackOption next = it.next();
                FeedbackReason reason = null;
                if ((next instanceof NotInterestedOption) && ((NotInterestedOption) next).selected) {
                    reason = ((NotInterestedOption) next).reason;
                }
                if (reason != null) {
                    reasons.add(reason);
                }
            }
            return reasons;
        }
        return new ArrayList<>();
    }

    /**
     * Picks the dark or light submit background and the matching text colour. Does nothing before
     * onFinishInflate has found the button.
     */
    public final void applyTheme(boolean isDarkTheme) {
        if (this.submitButton != null) {
            this.submitButton.setBackgroundResource(isDarkTheme ? DrawableResources.news_feedback_submit_bg_dark_mode : DrawableResources.news_feedback_submit_bg);
            this.submitButton.setTextColor(ContextColors.getColor(getContext(), isDarkTheme ? ColorResources2.black_80 : ColorResources2.white));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach reads the current dark-mode state from the context.
        applyTheme(DarkModeUtils.isDarkMode(getContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads dark mode from newConfig itself rather than from the context.
        applyTheme(DarkModeUtils.isDarkModeConfiguration(newConfig));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.itemContainer = (ViewGroup) findViewById(ViewIds.item_container);
        this.submitButton = (TextView) findViewById(ViewIds.submit);
        TextView textView = this.submitButton;
        if (textView != null) {
            textView.setOnClickListener(ThrottledClickListener.throttle(new ClickHandler13(this, 3)));
        }
        // The layout's title view is hidden for this popup when it exists.
        View titleView = findViewById(ViewIds.title);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once the popup is hidden. The listener receives all selected reasons and a toast
     * describes the last selected option, but only when options and a pending listener exist and
     * at least one reason is selected. pendingListener is reset even when nothing was selected, so
     * a later hide reports nothing.
     */
    @Override
    public void afterHide(@NonNull Runnable endAction) {
        super.afterHide(endAction);
        if (this.notInterestedOptions != null && this.pendingListener != null) {
            List<FeedbackReason> notInterestedReasons = getNotInterestedReasons();
            if (!notInterestedReasons.isEmpty()) {
                this.pendingListener.onReasonsSelected(notInterestedReasons);
                ArrayList<FeedbackOption> options = this.notInterestedOptions;
                NotInterestedOption selectedOption = null;
                if (options != null) {
                    Iterator<FeedbackOption> it = options.iterator();
                    while (it.hasNext()) {
                        FeedbackOption next = it.next();
                        if ((next instanceof NotInterestedOption) && ((NotInterestedOption) next).selected
                                && ((NotInterestedOption) next).reason != null) {
                            // The loop does not stop at the first match, so the toast describes
                            // the last selected option with a reason in list order.
                            selectedOption = (NotInterestedOption) next;
                        }
                    }
                }
                if (selectedOption != null) {
                    Context context = App.appContext;
                    Resources resources = App.appContext.getResources();
                    FeedbackReason reason = selectedOption.reason;
                    String message;
                    // Toast text depends on the reason type: show-less types and block-source
                    // types include the reason's name, and any other type gets a generic message.
                    if (NotInterestedOption.SHOW_LESS_TYPES.contains(reason.type)) {
                        message = resources.getString(StringIds.show_less_toast, selectedOption.reason.name);
                    } else if (NotInterestedOption.BLOCK_SOURCE_TYPES.contains(selectedOption.reason.type)) {
                        message = resources.getString(StringIds.block_source_toast, selectedOption.reason.name);
                    } else {
                        message = resources.getString(StringIds.fewer_similar_articles_message);
                    }
                    // Shown through the application context, with a duration argument of 2500.
                    Toast2.create(context, message, 2500).show(false);
                }
            }
            this.pendingListener = null;
        }
    }

    /**
     * Also sets every current row in itemContainer, so disabling the popup blocks clicks on each
     * option.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        ViewGroup viewGroup = this.itemContainer;
        if (viewGroup != null) {
            int count = viewGroup.getChildCount();
            for (int index = 0; index < count; index++) {
                this.itemContainer.getChildAt(index).setEnabled(enable);
            }
        }
    }

    @NonNull
    public static DialogBuilder2.DialogConfig createPopupBuilder(@NonNull ArrayList list, @Nullable Consumer2 callback) {
        return new DialogBuilder2.DialogConfig(
                LayoutIds.news_neg_feedback_popup,
                new NegativeFeedbackPopupBinder(list, callback), false);
    }

    /**
     * Base type for one row of the popup. textRes is the fallback label when getTitle returns
     * null, getIconRes supplies the row icon, and onSelected runs the action for options that are
     * not a NotInterestedOption.
     */
    public abstract static class FeedbackOption {
        public final int textRes;

        public abstract int getIconRes();

        public abstract void onSelected(@NonNull Context context);

        public FeedbackOption(int id, int textRes) {
            this.textRes = textRes;
        }

        @Nullable
        public String getTitle() {
            return null;
        }
    }

}
