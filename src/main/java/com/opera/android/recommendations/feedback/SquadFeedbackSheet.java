/*
 * Slide-in sheet whose rows are added by callers through addItem after inflation. Each row reuses
 * the news_not_interested_item layout with the given icon, title, arrow visibility and click
 * listener. onFinishInflate must have found item_container first, because addItem inflates against
 * it and adds to it without a null check.
 */
package com.opera.android.recommendations.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;

import unnamed.LayoutIds;
import unnamed.SlideInPopup;
import unnamed.ViewIds;

public class SquadFeedbackSheet extends SlideInPopup {
    /** The menu kind of the sheet's rows (post actions). */
    public static int menuType;

    public ViewGroup itemContainer;

    public SquadFeedbackSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addItem(@NonNull LayoutInflater inflater, int iconId, int titleResId,
                              boolean showArrow, @NonNull View.OnClickListener listener) {
        // attachToRoot is false, so the container only supplies layout params. The row is appended
        // explicitly, so rows appear in call order.
        View arrowViewGroup = inflater.inflate(LayoutIds.news_not_interested_item, this.itemContainer, false);
        ((StylingImageView)arrowViewGroup.findViewById(ViewIds.image)).setImageResource(iconId);
        ((TextView)arrowViewGroup.findViewById(ViewIds.title)).setText(titleResId);
        arrowViewGroup.findViewById(ViewIds.arrow).setVisibility(showArrow ? View.VISIBLE : View.GONE);
        arrowViewGroup.setOnClickListener(listener);
        this.itemContainer.addView(arrowViewGroup);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.itemContainer = (ViewGroup) findViewById(ViewIds.item_container);
    }

}
