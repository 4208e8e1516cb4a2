/*
 * Hint for the interest tags save button that shows a count-based message. The static
 * SaveCountListener handles a SaveCountEvent with enabled true and an anchor view: it sets the
 * managed hint's text from the count, anchors the popup through the event, and posts a
 * HintManager.HintEvent. The per-instance Events2 listener dismisses the hint when a
 * SaveCountEvent arrives with enabled false.
 */
package com.opera.android.hints;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import unnamed.DelegatingListener;
import unnamed.LayoutIds;
import unnamed.ModelMarker;
import unnamed.StringIds;
import unnamed.Subscribe;

public class InterestTagsSaveHint extends HintPopupBase
{

    @ModelMarker
    public InterestTagsSaveHint(@NonNull Activity activity)
    {
        super(activity);
    }

    @Override
    public final HintManager.HintType getType()
    {
        return HintManager.HintType.INTEREST_TAGS_SAVE_BUTTON;
    }

    @Override
    @Nullable
    public final Object createListener()
    {
        return new Events2();
    }

    @Override
    public final int getLayoutId()
    {
        return LayoutIds.follow_publisher_button_hint_popup;
    }

    public final class Events2
    {
        @Subscribe
        public void onSaveEvent(@NonNull SaveCountEvent event)
        {
            if (event.enabled)
                return;
            dismiss();
        }
    }

    /**
     * Setting enabled true asks for the hint and false hides it; count feeds the message and
     * anchor is the view it points to.
     */
    public static final class SaveCountEvent
    {

        public final boolean enabled;
        public final int count;

        @Nullable
        public final View anchor;

        public SaveCountEvent(@Nullable View anchor, int count, boolean enabled)
        {
            this.enabled = enabled;
            this.count = count;
            this.anchor = anchor;
        }
    }

    public static final class SaveCountListener
    {
        @Subscribe
        public void onSaveCountUpdate(@NonNull SaveCountEvent event)
        {
            if (!event.enabled)
                return;

            // Without an anchor there is nothing to point at, so the update is dropped.
            if (event.anchor == null)
                return;

            HintManager manager = App.hintsManager();
            HintManager.HintType type = HintManager.HintType.INTEREST_TAGS_SAVE_BUTTON;
            InterestTagsSaveHint popupHint = (InterestTagsSaveHint) manager.getHint(type);
            if (popupHint != null)
            {
                int count = event.count;
                // count fills the format argument of the follow-topics-with-limit string.
                popupHint.setText(App.appContext.getResources().getString(StringIds.follow_topics_active_button_with_limit, count));
                popupHint.popup.setSpawner(new ScreenRectProvider(new DelegatingListener(event)));
                EventDispatcher2.post(new HintManager.HintEvent(type, null));
            }
        }
    }
}
