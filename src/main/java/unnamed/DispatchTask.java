/*
 * Runs one deferred action on a stored object, chosen by caseIndex when run() is called. The
 * actions are: call update(false) on a browser session, update download space info, dismiss a
 * settings dialog and store a dark_mode value, resync match-alarm work, scroll, update an ad
 * separator, notify data listeners, refresh recommendations, tear down video playback, or shut
 * down the Turbo proxy. Index and target are fixed at construction, so each run repeats the same
 * action. Index 3 and any index outside 0–10 fall through the switch and do nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ScrollView;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.ads.PageAdSection;
import com.opera.android.browser.BrowserSession;
import com.opera.android.news.newsfeed.internal.MatchAlarmJob;
import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Runs one of several unrelated actions chosen by caseIndex. Target must match the type each case
 * casts to. Index 11 and above were lambdas of the bundled AppLovin SDK, which runs its own copies;
 * index 3 was Lottie's own task result delivery (LottieTask.notifyListeners, private).
 */
public final class DispatchTask implements Runnable {
    public final int caseIndex;

    public final Object target;

    public DispatchTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                final Lazy<SharedPreferences> preferences = BrowserSession.preferences;
                ((BrowserSession) this.target).update(false);
                return;
            case 1:
                ((VideoDownloadFragment) this.target).updateSpaceInfo();
                return;
            case 2:
                SettingsChoiceDialog dialog = (SettingsChoiceDialog) this.target;
                dialog.dismiss();
                SettingsManager sm = AppSettings.getSettingsManager();
                sm.getClass();
                // The dialog is dismissed first, then 1 is stored under the dark_mode key through
                // the settings manager; sm.getClass() throws NullPointerException if no manager is
                // returned.
                sm.putInt(1, "dark_mode");
                return;
            case 4:
                Set<MatchData> alarms = (Set<MatchData>) this.target;

                // With an empty set nothing is cancelled and existing alarm work stays in place;
                // only a non-empty set leads to the tag comparison below.
                if (!alarms.isEmpty()) {
                    List<WorkInfo> workInfos = MatchAlarmJob.getMatchAlarmWorkInfos();
                    if (!workInfos.isEmpty()) {
                        WorkManagerImpl wrapper = WorkManagerImpl.getInstance(App.appContext);
                        HashSet<String> matchIds = new HashSet<>();
                        for (MatchData alarm : alarms) {
                            // Ids become tag strings, e.g. id 42 gives match_id:42. A work item
                            // survives only if one of its tags equals one of these strings.
                            matchIds.add("match_id:" + alarm.id);
                        }
                        for (WorkInfo workInfo : workInfos) {
                            // Any work whose match_id tag is not among the current alarms is removed;
                            // WorkManager runs the cancel on its own serial task queue.
                            if (java.util.Collections.disjoint(matchIds, workInfo.getTags())) {
                                UUID id = workInfo.getId();
                                wrapper.getClass();
                                RemoveUuidTask task = new RemoveUuidTask(wrapper, id);
                                task.run();
                            }
                        }
                    }
                }

                ArrayList<MatchData> alarmsList = new ArrayList<>(alarms);

                // At most 10 alarms are scheduled per run. The loop ends when the list is
                // exhausted or the batch is full.
                int batchSize = 10;
                ArrayList<MatchData> batch = new ArrayList<>(batchSize);
                long currentTime = System.currentTimeMillis();
                long limit = currentTime + MatchAlarmJob.MAX_SCHEDULE_AHEAD_MILLIS;
                int index = 0;

                while (index < alarmsList.size() && batch.size() < batchSize) {
                    MatchData alarm = alarmsList.get(index);
                    // startTime is scaled by 1000 to compare with currentTimeMillis; e.g.
                    // startTime 100 gives 100000 ms, which is kept only if it lies between now and
                    // now plus MAX_SCHEDULE_AHEAD_MILLIS, both ends included.
                    long alarmTime = alarm.startTime * 1000L;
                    // Past alarms and alarms beyond the limit are skipped, so later in-window
                    // alarms are still scheduled whatever the set's iteration order.
                    if (alarmTime >= currentTime && alarmTime <= limit) {
                        batch.add(alarm);
                    }
                    index++;
                }

                if (!batch.isEmpty()) {
                    Iterator iterator = batch.iterator();
                    while (iterator.hasNext()) {
                        MatchData scheduleAlarm = (MatchData) iterator.next();
                        MatchAlarmJob.scheduleMatchAlarm(scheduleAlarm);
                    }
                }
                return;
            case 5:
                ScrollView scrollView = ((InjectableFragment) this.target).scrollView;
                // The scroll target is half the view's own height, e.g. a 800 px tall view scrolls
                // to y 400.
                scrollView.smoothScrollTo(0, scrollView.getHeight() / 2);
                return;
            case 6:
                PageAdSection adSection;
                AdSection section = ((AdSection.Callback) this.target).outer;
                SeparatorSection separator = section.separator;
                if (separator != null) {
                    adSection = section.adSection;
                    boolean expanded;
                    // The separator counts as expanded unless an ad section exists, is collapsed
                    // and is available. With no separator, nothing changes.
                    if (adSection == null || !adSection.collapsed || !adSection.isAvailable()) {
                        expanded = true;
                    } else {
                        expanded = false;
                    }
                    separator.updateVisibility(expanded);
                }
                return;
            case 7:
                Set<ListenerHub.DataListener> dataListeners = ((ListenerHub) this.target).listeners;
                if (!dataListeners.isEmpty()) {
                    // The loop walks a copy, so a listener that adds or removes listeners inside
                    // onDataChanged does not disturb this pass, and listeners added during it are
                    // not called.
                    Iterator it = new ArrayList(dataListeners).iterator();
                    while (it.hasNext()) {
                        ListenerHub.DataListener listener = (ListenerHub.DataListener) it.next();
                        listener.onDataChanged();
                    }
                }
                return;
            case 8:
                ((RecommendationsLoader) this.target).refreshSnapshot();
                return;
            case 9:
                PlaybackStopListener listener = (PlaybackStopListener) this.target;
                PlaybackListener.Callback callback = listener.callback;
                // Each half is guarded on its own: a missing callback skips the keep-screen-on and
                // overlay reset, and a missing holder skips stopping the clocks.
                if (callback != null) {
                    FeedVideoPlayer player = ((FeedVideoPlayer.Callback) callback).outer;
                    View player_item = player.videoView;
                    if (player_item != null) {
                        player_item.setKeepScreenOn(false);
                    }
                    player.hidePreviewOverlay();
                }
                PlayerHolder holder = listener.holder;
                if (holder != null) {
                    FeedVideoPlayer player = (FeedVideoPlayer) holder.player;
                    player.positionClock.stop();
                    player.bufferClock.stop();
                    // prepared is cleared only after both clocks have been stopped.
                    player.prepared = false;
                }
                return;
            case 10:
                ((TurboProxy) this.target).shutdown();
                return;
        }
    }
}
