package com.opera.android.news.newsfeed.internal;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.opera.android.EventDispatcher2;

import unnamed.ArticleInfo;

/**
 * USER_PRESENT and POWER_CONNECTED (registered at runtime) reschedule the news feed refreshes; the
 * share chooser's callback (CHOOSER) remembers the app the user shared to.
 */
public class NewsFeedSystemReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_POWER_CONNECTED.equals(action)) {
            EventDispatcher2.post(new ScheduleEvent());
        } else if (Intent.ACTION_CHOOSER.equals(action)) {
            ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            if (chosen != null) {
                ArticleInfo.onShareTargetChosen(chosen, intent.getBooleanExtra("is_share_prompt", false));
            }
        }
    }

    /** Asks the feed to schedule its periodic refresh again. */
    public static final class ScheduleEvent {
    }
}
