/*
 * Fills a NegativeFeedbackPopup when its dialog is bound. The option list is handed to the popup,
 * and for each option a news_not_interested_item row is inflated, given an icon, a title and a
 * throttled click action, and added to the item container. When a callback exists, a detach
 * listener is registered and also stored on the popup, which removes it before a report action.
 * unbind and reset do nothing.
 */
package com.opera.android.recommendations.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Consumer2;
import unnamed.DialogBuilder2;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.NotInterestedOption;
import unnamed.OptionClickAction;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;

public final class NegativeFeedbackPopupBinder implements DialogBuilder2.DialogConfig.Binder {

    public final ArrayList options;
    public final Consumer2 callback;

    public NegativeFeedbackPopupBinder(ArrayList options, Consumer2 callback) {
        this.options = options;
        this.callback =  callback;
    }

    @Override
    public final void bind(@NonNull DialogBuilder2 builder) {
        NegativeFeedbackPopup popup = (NegativeFeedbackPopup) builder;
        popup.notInterestedOptions = this.options;
        ArrayList options = this.options;
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            NegativeFeedbackPopup.FeedbackOption option = (NegativeFeedbackPopup.FeedbackOption) iterator.next();
            // Inflated with attachToRoot false and added explicitly below; when itemContainer is
            // null the row is built but never added.
            View view = inflater.inflate(LayoutIds.news_not_interested_item, popup.itemContainer, false);
            // NotInterestedOption rows show their own icon and no arrow; every other option gets
            // the report icon and an arrow.
            boolean isNegativeFeedback = option instanceof NotInterestedOption;
            view.findViewById(ViewIds.arrow).setVisibility(isNegativeFeedback ? View.GONE : View.VISIBLE);
            StylingImageView stylingImageView = (StylingImageView)view.findViewById(ViewIds.image);
            stylingImageView.setImageResource(isNegativeFeedback ? option.getIconRes() : DrawableResources.ic_feed_news_browser_page_report);
            TextView textView = (TextView)view.findViewById(ViewIds.title);
            // A non-null getTitle takes precedence over the textRes string resource.
            String title = option.getTitle();
            if (title != null) {
                textView.setText(title);
            } else {
                textView.setText(option.textRes);
            }
            // The click action receives the popup, the option and this row's icon view, the same
            // three values that NegativeFeedbackPopup.onOptionClicked takes.
            view.setOnClickListener(ThrottledClickListener.throttle(new OptionClickAction(popup, option, stylingImageView)));
            ViewGroup viewGroup = popup.itemContainer;
            if (viewGroup != null) {
                viewGroup.addView(view);
            }
        }

        if (this.callback != null) {
            // Storing the listener in attachStateListener lets the popup remove it later. While it
            // stays registered, the callback gets null on each detach.
            popup.addOnAttachStateChangeListener(popup.attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(@NonNull View popup) {
                }

                @Override
                public final void onViewDetachedFromWindow(@NonNull View popup) {
                    callback.accept(null);
                }
            });
        }
    }

    @Override
    public final void unbind(DialogBuilder2 builder) {
    }

    @Override
    public final void reset() {
    }
}
