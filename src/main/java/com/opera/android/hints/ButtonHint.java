/*
 * Drives a popup hint attached to a follow-style button. The constructor sets the default follow
 * text in white, then asks the overridable offset and decoration hooks for placement, so
 * subclasses can change the position without redoing setup. The static ButtonHintListener handles
 * a ShowEvent with shown true: it anchors the managed hint to the event's view, records the tab,
 * optionally replaces the text, and posts a HintManager.HintEvent. The per-instance Events2
 * listener dismisses the hint on page events, on a hide ShowEvent for its type, and on browser
 * events that match its tab.
 */
package com.opera.android.hints;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserTab;
import com.opera.android.hints.view.PopupTextView;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.lang.ref.WeakReference;

import unnamed.ActionAdapter;
import unnamed.BrowserEvent;
import unnamed.CommentPopupMenu;
import unnamed.DimenUtil;
import unnamed.HintPopupView;
import unnamed.LayoutIds;
import unnamed.PageEvents;
import unnamed.PublisherTouchListener;
import unnamed.LayoutDirectionUtils;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.ViewIds;

public abstract class ButtonHint extends HintPopupBase
{
    @NonNull
    public final HintManager.HintType type;

    /**
     * Holds the tab the hint was shown for, weakly; it is null when the ShowEvent carried no tab,
     * and then any BrowserEvent dismisses the hint.
     */
    @Nullable
    public WeakReference<BrowserTab> browserRef;

    @Keep
    public ButtonHint(@NonNull Activity activity, @NonNull HintManager.HintType type)
    {
        super(activity);
        this.type = type;
        setText(activity.getString(StringIds.follow_button_hint));
        HintPopupView popup = this.popup;
        ((PopupTextView) popup.findViewById(ViewIds.hint_popup_text)).setTextColor(Color.WHITE);

        // These hooks are virtual calls made during construction, so a subclass override runs
        // before that subclass's own constructor body and field initializers.
        int dx = getHorizontalOffset(type);
        int dy = getExtraOffset(type);

        applyDecorationPosition(type);
        popup.offsetX = dx;
        popup.offsetY = dy;
    }

    @Override
    public final HintManager.HintType getType()
    {
        return type;
    }

    @Override
    @Nullable
    public final Object createListener()
    {
        return new Events2();
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.follow_publisher_button_hint_popup;
    }

    /**
     * Yields +10 dp when the app context lays out right-to-left and -10 dp otherwise, converted to
     * pixels and truncated to int.
     */
    public int getHorizontalOffset(@NonNull HintManager.HintType type)
    {
        int direction = LayoutDirectionUtils.isRtl(App.appContext) ? 1 : -1;
        return (int) DimenUtil.dpToPixels(direction * 10);
    }

    public int getExtraOffset(@NonNull HintManager.HintType type)
    {
        return 0;
    }

    /**
     * The default placement puts the decoration above; ActionBarButtonHint overrides this so only
     * its follow-publisher type sets it.
     */
    public void applyDecorationPosition(@NonNull HintManager.HintType type)
    {
        popup.setFixedDecorationPosition(CommentPopupMenu.Position.ABOVE);
    }

    /**
     * Instance listener returned by createListener; each handler acts on the enclosing hint.
     */
    public final class Events2
    {
        @Subscribe
        public void onDismissEvent(@NonNull PageEvents.PageEvent ignored)
        {
            dismiss();
        }

        @Subscribe
        public void onShowEvent(@NonNull ShowEvent event)
        {
            // Only hide requests (shown false) for this hint's own type are handled here; show
            // requests are handled by ButtonHintListener.
            HintManager.HintType eventType = event.type;
            if (eventType != type)
                return;

            if (event.shown)
                return;

            // These two types go through dismissImmediately, which removes the overlay at once;
            // all other types use dismiss.
            if (eventType == HintManager.HintType.PUBLISHER_CARD_FOLLOW_PUBLISHER_BUTTON ||
                    eventType == HintManager.HintType.FOR_YOU_PUBLISHERS_BAR)
                dismissImmediately();
            else
                dismiss();
        }

        @Subscribe
        public void onBrowserEvent(@NonNull BrowserEvent event)
        {
            // Dismisses when no tab was recorded, when the recorded tab has been collected, or
            // when the event is for the recorded tab; events for other tabs leave the hint shown.
            if (browserRef == null || browserRef.get() == null || browserRef.get() == event.browser)
                ButtonHint.this.dismiss();
        }
    }

    /**
     * Static subscriber for one hint type that prepares the manager's hint instance before it is
     * shown.
     */
    public static final class ButtonHintListener
    {
        @NonNull
        public final HintManager.HintType type;

        public ButtonHintListener(@NonNull HintManager.HintType type)
        {
            this.type = type;
        }

        @Subscribe
        public void onAnchorEvent(@NonNull AnchorEvent event)
        {
            // Re-anchoring happens only when the manager's hint for this type is a ButtonHint;
            // otherwise the event is ignored.
            Hint hint = App.hintsManager().getHint(type);
            if (hint instanceof ButtonHint)
            {
                ButtonHint branded = (ButtonHint) hint;
                branded.popup.setSpawner(new ScreenRectProvider(new ActionAdapter(event.view, 0)));
            }
        }

        @Subscribe
        public void onShowRequest(@NonNull ShowEvent event)
        {
            // A request is dropped unless it is a show request of this listener's type, has a view
            // to anchor to, and the manager returns a hint.
            HintManager.HintType eventType = event.type;

            if (eventType != type)
                return;

            if (!event.shown)
                return;

            View view = event.view;
            if (view == null)
                return;

            HintManager hintManager = App.hintsManager();

            ButtonHint hint = (ButtonHint) hintManager.getHint(eventType);
            if (hint == null)
                return;

            ActionAdapter spawner = new ActionAdapter(view, 0);
            hint.popup.setSpawner(new ScreenRectProvider(spawner));
            BrowserTab browser = event.browser;
            // The weak reference keeps the hint from holding a closed tab; Events2 compares
            // against it to filter BrowserEvents.
            hint.browserRef = browser == null ? null : new WeakReference<>(browser);
            String text = event.text;

            // Null or empty text keeps whatever text the hint already has.
            if (!TextUtils.isEmpty(text))
                hint.setText(text);

            // The HintEvent is posted only after the anchor, tab and text are in place.
            EventDispatcher2.post(new HintManager.HintEvent(eventType, browser));

            final HintPopupView popup = hint.popup;
            if (type == HintManager.HintType.FOR_YOU_PUBLISHERS_BAR)
            {
                // The publishers bar hint gets a fixed 190 dp text width, converted with the
                // popup's display metrics; for example, at density 3.0 that is 570 px.
                int hintTextWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    190,
                    popup.getContext().getResources().getDisplayMetrics()
                );

                final PopupTextView textView = (PopupTextView) popup.findViewById(ViewIds.hint_popup_text);
                textView.setWidth(hintTextWidth);

                // With a publisher present, the existing touch listener is wrapped in a
                // PublisherTouchListener built from the event.
                if (event.publisher != null)
                    hint.touchListener = new PublisherTouchListener(hint.touchListener, event);
            }
        }
    }

    /**
     * Carries a show (shown true) or hide (shown false) request for one hint type; the
     * four-argument constructor leaves text and publisher null.
     */
    public static final class ShowEvent
    {
        public final boolean shown;

        @Nullable
        public final BrowserTab browser;

        @NonNull
        public final HintManager.HintType type;

        @Nullable
        public final View view;

        @Nullable
        public final String text;

        @Nullable
        public final PublisherInfo publisher;

        public ShowEvent(boolean shown, @Nullable BrowserTab browser,
                @Nullable View view, @NonNull HintManager.HintType type)
        {
            this(shown, browser, view, type, null, null);
        }

        public ShowEvent(boolean shown, @Nullable BrowserTab browser,
                @Nullable View view, @NonNull HintManager.HintType type,
                @Nullable String text, @Nullable PublisherInfo publisherInfo)
        {
            this.shown = shown;
            this.browser = browser;
            this.type = type;
            this.view = view;
            this.text = text;
            this.publisher = publisherInfo;
        }
    }

    /**
     * Supplies a new anchor view; ButtonHintListener points the hint's spawner at it.
     */
    public static final class AnchorEvent
    {
        @NonNull
        public final View view;

        public AnchorEvent(@NonNull View view)
        {
            this.view = view;
        }
    }
}
