package com.opera.android.hints;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserTab;

import java.lang.ref.WeakReference;
import java.util.EnumMap;

import unnamed.Subscribe;

/**
 * Keeps one hint of each type for the activity in front, creating it on first request, and shows
 * it there when a HintEvent asks. The hints are dropped when that activity goes away. It also
 * registers the listeners that ask for hints.
 */
public final class HintManager
{
    /** The order matters: MeButtonHint switches on the ordinals. */
    public enum HintType
    {
        ACTION_BAR_FOLLOW_PUBLISHER_BUTTON,
        PUBLISHER_CARD_FOLLOW_PUBLISHER_BUTTON,
        FOR_YOU_PUBLISHERS_BAR,
        ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON,
        ME_BUTTON_DATA_SAVING,
        ME_BUTTON_OFFLINE_READING,
        INTEREST_TAGS_SAVE_BUTTON,
        MESSAGE_BUTTON_NEW_MESSAGE,
        MESSAGE_TABS_NEW_MESSAGE,
        ME_BUTTON_NEW_MESSAGE,
        ME_BUTTON_ACTIVITY,
        CLIP_BUTTON_NEW_MESSAGE,
        SQUAD_BUTTON_NEW_MESSAGE,
        PODCAST_MUTE_PROMPT,
        DYNAMIC_ENTRY,
        FOOTBALL_TAB,
        ME_BUTTON_PICTURE_LESS
    }

    /** Asks for the hint of a type to be shown in the activity in front. */
    public static final class HintEvent
    {
        @NonNull
        public final HintType type;
        @Nullable
        public final BrowserTab browser;

        public HintEvent(@NonNull HintType type, @Nullable BrowserTab browser)
        {
            this.type = type;
            this.browser = browser;
        }
    }

    /** Posted when the hints themselves change (the first commit's HintRegistry.UpdateEvent); the feed's page refreshes for it. */
    public static final class UpdateEvent
    {
    }

    private final EnumMap<HintType, HintOverlay> hints = new EnumMap<>(HintType.class);
    @Nullable
    private WeakReference<Activity> activityRef;
    private boolean listening;

    /** Starts tracking the activity in front and registers the listeners; the application calls it once. */
    public void start()
    {
        Context context = App.appContext;
        if (context != null && context.getApplicationContext() instanceof Application)
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityTracker());
        // The bus and this manager are the process's: an application started again in it keeps one set of listeners.
        if (listening)
            return;
        listening = true;
        EventDispatcher2.register(this);
        EventDispatcher2.register(new MeButtonHint.ClassicHintListener());
        EventDispatcher2.register(new InterestTagsSaveHint.SaveCountListener());
        for (HintType type : HintType.values())
        {
            if (!isMeButton(type) && type != HintType.INTEREST_TAGS_SAVE_BUTTON)
                EventDispatcher2.register(new ButtonHint.ButtonHintListener(type));
        }
    }

    private static boolean isMeButton(@NonNull HintType type)
    {
        return type == HintType.ME_BUTTON_DATA_SAVING || type == HintType.ME_BUTTON_OFFLINE_READING
                || type == HintType.ME_BUTTON_NEW_MESSAGE || type == HintType.ME_BUTTON_ACTIVITY
                || type == HintType.ME_BUTTON_PICTURE_LESS;
    }

    @Nullable
    private Activity currentActivity()
    {
        return activityRef == null ? null : activityRef.get();
    }

    /** The hint of this type for the activity in front, or null when no activity is in front. */
    @Nullable
    public HintOverlay getHint(@NonNull HintType type)
    {
        HintOverlay hint = hints.get(type);
        if (hint != null)
            return hint;
        Activity activity = currentActivity();
        if (activity == null)
            return null;
        hint = create(activity, type);
        hints.put(type, hint);
        return hint;
    }

    @NonNull
    private static HintOverlay create(@NonNull Activity activity, @NonNull HintType type)
    {
        if (isMeButton(type))
            return new MeButtonHint(activity, type);
        switch (type)
        {
            case INTEREST_TAGS_SAVE_BUTTON:
                return new InterestTagsSaveHint(activity);
            case ACTION_BAR_FOLLOW_PUBLISHER_BUTTON:
                return new ActionBarButtonHint(activity, type);
            case PUBLISHER_CARD_FOLLOW_PUBLISHER_BUTTON:
                return new BelowHint(activity, type);
            case FOR_YOU_PUBLISHERS_BAR:
                return new OffsetHint(activity, type);
            case PODCAST_MUTE_PROMPT:
                return new PodcastMuteHint(activity);
            case DYNAMIC_ENTRY:
                return new DynamicEntryHint(activity, type);
            case FOOTBALL_TAB:
                return new FootballTabHint(activity, type);
            default:
                return new SimpleButtonHint(activity, type);
        }
    }

    @Subscribe
    public void onHintEvent(@NonNull HintEvent event)
    {
        Activity activity = currentActivity();
        HintOverlay hint = getHint(event.type);
        if (activity != null && hint instanceof HintPopupBase)
            ((HintPopupBase) hint).show(activity);
    }

    /**
     * A Me button hint asked for by its visibility (the data savings milestone, the picture-less tip) goes the way
     * of the Me button's other hints, which ClassicHintListener shows and Events2 hides.
     */
    @Subscribe
    public void onHintVisibility(@NonNull com.opera.android.hints.HintEvent event)
    {
        if (isMeButton(event.type))
            EventDispatcher2.post(new ShowHintEvent(event.visible, event.type, null));
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state)
        {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity)
        {
            if (currentActivity() != activity)
            {
                dropHints();
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state)
        {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity)
        {
            if (currentActivity() == activity)
            {
                dropHints();
                activityRef = null;
            }
        }
    }

    private void dropHints()
    {
        for (HintOverlay hint : hints.values())
            hint.dismissImmediately();
        hints.clear();
    }
}
