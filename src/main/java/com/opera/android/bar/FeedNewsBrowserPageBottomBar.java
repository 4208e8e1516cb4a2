/*
 * Provides a bottom bar with save, share and report buttons for a news page, forwarding clicks by
 * view id to the delegate cast to FeedNewsBrowserPage. The save button's state has two parts:
 * whether it can be tapped (setIsSavable) and whether it shows saved (setIsSavedInternal).
 * Inflation leaves it unsavable and unsaved until setIsSaved is called.
 */
package com.opera.android.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.feednews.FeedNewsBrowserPage;

import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.StringIds;
import unnamed.ViewIds;

public class FeedNewsBrowserPageBottomBar extends LayoutDirectionLinearLayout
        implements View.OnClickListener {
    @Nullable
    public Delegate delegate;
    public StylingTextView saveButton;
    public ViewGroup saveButtonContainer;
    public View reportButtonContainer;

    public FeedNewsBrowserPageBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Chooses a matching set of top icon, label and text color for the saved or unsaved look.
     */
    private void setIsSavedInternal(boolean isSaved) {
        Context context = getContext();
        int idDrawableSave = isSaved
                ? DrawableIds.glyph_feed_news_browser_page_saved
                : DrawableIds.glyph_feed_news_browser_page_save;
        saveButton.setCompoundDrawables(null, DrawableUtils.getDrawable(context, idDrawableSave), null, null);
        saveButton.setText(isSaved ? StringIds.news_article_saved : StringIds.download_save_button);
        int idSaveButtonTextColor = isSaved
                ? ColorIds.feed_news_saved_button_text_color
                : ColorIds.feed_news_save_button_text_color;
        ColorStateList textColor = ContextColors.getColorStateList(context, idSaveButtonTextColor);
        saveButton.setTextColor(textColor);
    }

    /**
     * Makes the button untappable and shows it as unsaved.
     */
    public final void resetSavedState() {
        setIsSavable(false);
        setIsSavedInternal(false);
    }

    @Override
    public final void onClick(View view) {
        // Save requests article info and share passes null to shareArticle; report proceeds only
        // when the page has feedback reasons.
        int id = view.getId();
        if (id == ViewIds.save_button_container) {
            if (delegate != null) ((FeedNewsBrowserPage) delegate).requestArticleInfo();
        } else if (id == ViewIds.share_button_container) {
            if (delegate != null) ((FeedNewsBrowserPage) delegate).shareArticle(null);
        } else if (id == ViewIds.report_button_container) {
            if (delegate != null && ((FeedNewsBrowserPage) delegate).hasFeedbackReasons())
                ((FeedNewsBrowserPage) delegate).reportAbuse();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        saveButtonContainer = findViewById(ViewIds.save_button_container);
        saveButtonContainer.setOnClickListener(this);

        // The label is looked up inside its container, which is the view that receives the clicks.
        saveButton = saveButtonContainer.findViewById(ViewIds.save_button);

        View shareButton = findViewById(ViewIds.share_button_container);
        shareButton.setOnClickListener(this);

        reportButtonContainer = findViewById(ViewIds.report_button_container);
        reportButtonContainer.setOnClickListener(this);

        // Must come after the lookups above, since it uses both saveButtonContainer and
        // saveButton.
        resetSavedState();
    }

    public void setDelegate(@NonNull Delegate feedNewsBrowserPageBottomBarDelegate) {
        delegate = feedNewsBrowserPageBottomBarDelegate;
    }

    /**
     * Makes the container clickable and enables the label together, so the look matches the tap
     * behavior.
     */
    public void setIsSavable(boolean isSavable) {
        saveButtonContainer.setClickable(isSavable);
        saveButton.setEnabled(isSavable);
    }

    /**
     * Any reported saved state also makes the button savable again.
     */
    public void setIsSaved(boolean isSaved) {
        setIsSavable(true);
        setIsSavedInternal(isSaved);
    }

    public interface Delegate {
    }
}
