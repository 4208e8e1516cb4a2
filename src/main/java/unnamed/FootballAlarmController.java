package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventHub;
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
        feedBackend.addStreamListener(teamListener);

        EventHub.register(new AlarmEventSubscriber());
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
                        if (item.L) {
                            alarmsEnabled = true;
                            if (teamChanged) {
                                MatchAlarmJob.schedule();
                            }
                        } else {
                            // Disabling cancels the work named "football_match_alarm" on the work
                            // service executor.
                            alarmsEnabled = false;
                            WorkService workService = WorkService.getInstance(App.appContext);
                            CancelNamedWorkTask cancelTask =
                                    new CancelNamedWorkTask(workService, "football_match_alarm");
                            workService.taskExecutor.execute(cancelTask);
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
                    App.appState().getNewsFeedBackend().addStreamListener(this);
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
