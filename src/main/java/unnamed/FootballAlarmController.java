package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkManager;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.internal.MatchAlarmJob;

import j$.lang.Iterable$_EL;

/**
 * Scheduling match start notification alarms.
 *
 * <p>Checks feed config for whether alarms are enabled and the user profile for team changes.
 */
public final class FootballAlarmController {
    public static final int DEFAULT_FLAG = 0;

    static {
        // The instance is not stored. The listeners it registers in the constructor refer back to
        // it.
        new FootballAlarmController();
    }

    /** The main screen's start: the first call loads the class, whose static block makes the controller. */
    public static void start() {
        // Later calls find the class loaded and the controller made.
    }

    public boolean alarmsEnabled;
    public boolean teamChanged;
    @Nullable public String selectedTeamId;

    /**
     * Field initializers run before this body, so both listeners are already set when they are
     * registered.
     */
    public FootballAlarmController() {
        NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
        feedBackend.addConfigListener(feedConfigListener);
        feedBackend.addAccountListener(teamListener);

        EventDispatcher2.register(new AlarmEventSubscriber());
    }

    /**
     * Enables alarms or cancels the scheduled alarm work.
     *
     * <p>Feed config indicates if alarms should be disabled.
     */
    @NonNull
    private final LoadCallback<FeedConfig> feedConfigListener =
            new LoadCallback<FeedConfig>() {
                @Override
                public final void onLoaded(@Nullable FeedConfig item) {
                    if (item != null) {
                        // Schedules now only if a team change has already been seen. Otherwise
                        // teamListener schedules once a team arrives.
                        if (FeedConfig.FeedConfigFlag.ENABLE_FOOTBALL.getValue(item)) {
                            alarmsEnabled = true;
                            if (teamChanged) {
                                MatchAlarmJob.schedule();
                            }
                        } else {
                            // Disabling cancels the work tagged "football_match_alarm" (each
                            // match's alarm is unique work of its own name with that tag).
                            alarmsEnabled = false;
                            WorkManager.getInstance(App.appContext).cancelAllWorkByTag("football_match_alarm");
                        }
                    }
                }

                @Override
                public final void onFailed() {
                    // Alarms stay off until a later config load. The listener adds itself again to
                    // wait for that load.
                    alarmsEnabled = false;
                    App.appState().getNewsFeedBackend().addConfigListener(this);
                }
            };

    /** Track selected team, when changes reschedule match notifications. */
    private final LoadCallback<UserAccount> teamListener =
            new LoadCallback<UserAccount>() {
                @Override
                public final void onLoaded(@Nullable UserAccount item) {
                    if (item != null) {
                        final String id = item.team.id;
                        // The first team seen, or a different id, counts as a change. The same id
                        // is ignored.
                        if (selectedTeamId == null || !selectedTeamId.equals(id)) {
                            selectedTeamId = id;
                            teamChanged = true;
                            // Schedules now only if config has already enabled alarms. teamChanged
                            // is never reset, so every later enable schedules as well.
                            if (alarmsEnabled) {
                                MatchAlarmJob.schedule();
                            }
                        }
                    }
                }

                @Override
                public final void onFailed() {
                    // Registers again to wait for the next load of the stream.
                    App.appState().getNewsFeedBackend().addAccountListener(this);
                }
            };

    /** Event subscriber for schedule events and alarm events. */
    public static final class AlarmEventSubscriber {
        @Subscribe
        public void onSquadEvent(@NonNull FootballEvents.SquadEvent squadEvent) {
            // Each squad item is handled by a new SquadMatchHandler.
            Iterable$_EL.forEach(squadEvent.items, new SquadMatchHandler());
        }

        /** Starts a background alarm task unless the event is a removal. */
        @Subscribe
        public void onAlarmEvent(@NonNull AlarmEvents.AlarmEvent alarmEvent) {
            // Removals are ignored. The alarm id is passed on as a string.
            if (!alarmEvent.removed) {
                App.limitedExecutor.execute(
                        new AlarmTask(String.valueOf(alarmEvent.id), 2));
            }
        }

        @Subscribe
        public void onAlarmRefresh(@NonNull FootballEvents.AlarmRefresh alarmRefresh) {
            MatchAlarmJob.schedule();
        }
    }
}
