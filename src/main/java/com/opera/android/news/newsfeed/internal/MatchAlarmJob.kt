/*
 * Schedules and shows football match reminder notifications through WorkManager.
 * scheduleMatchAlarm turns a match into a delayed one-shot request that carries the match fields
 * as input data. When that request runs, doWork rebuilds a MatchData from those fields and calls
 * showMatchNotification. schedule() loads the followed matches and hands any non-empty set to
 * DispatchTask. Whenever football is found disabled, every job tagged "football_match_alarm" is
 * cancelled. The static lastNotifyTimeMillis is shared by all reminders in the process and limits
 * how often a reminder plays a sound.
 */
package com.opera.android.news.newsfeed.internal

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.notifications.NotificationChannelManager
import unnamed.CombinedIconNotification
import unnamed.DispatchTask
import unnamed.MatchIntentProvider
import unnamed.MatchData
import unnamed.MatchRemindEvent
import unnamed.NewsFeedStore
import unnamed.NewsPushHolder
import unnamed.RemoveUuidTask
import unnamed.SetUpdateListener
import unnamed.StringResources
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

open class MatchAlarmJob(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        @JvmField
        val REMINDER_LEAD_MILLIS = TimeUnit.MINUTES.toMillis(10)
        @JvmField
        val MAX_SCHEDULE_AHEAD_MILLIS = TimeUnit.DAYS.toMillis(2)
        @JvmField
        val NOTIFY_COOLDOWN_MILLIS = TimeUnit.MINUTES.toMillis(1)
        @JvmField
        var lastNotifyTimeMillis = -1L

        @JvmStatic
        fun scheduleMatchAlarm(match: MatchData) {
            val now = System.currentTimeMillis()
            // startTime is in seconds, so it is scaled to milliseconds; only matches that start
            // within the next two days are handled, and past matches are ignored.
            if (match.startTime * 1000L < now || match.startTime * 1000L > now + MAX_SCHEDULE_AHEAD_MILLIS) return
            // The alarm fires ten minutes before kickoff, so a match 60 minutes away gets a
            // 50-minute delay. A match 5 minutes away gives -5 minutes, so its reminder is shown
            // at once instead of being scheduled.
            val delayMillis = match.startTime * 1000L - REMINDER_LEAD_MILLIS - now
            if (delayMillis < 0) {
                showMatchNotification(match)
                return
            }
            // Any earlier alarm for this match is removed by its tag, and the REPLACE policy on
            // the unique name also replaces pending work with the same name.
            cancelMatchAlarm(match.id)
            val information = HashMap<String, Any?>()
            information["match_id"] = match.id
            // logos and teamNames must each hold at least two entries, the host first, or these
            // reads throw.
            information["match_host_team_logo"] = match.logos[0]
            information["match_guest_team_logo"] = match.logos[1]
            information["match_host_team_name"] = match.teamNames[0]
            information["match_guest_team_name"] = match.teamNames[1]
            // doWork accepts this value only if it comes back from the input data as a Long.
            information["match_start_timestamp"] = match.startTime
            val inputData = Data.Builder().putAll(information).build()
            val builder = OneTimeWorkRequest.Builder(MatchAlarmJob::class.java)
                .addTag("football_match_alarm")
                .addTag("match_id:" + match.id)
                .setInputData(inputData)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            val workManager = WorkManager.getInstance(App.appContext!!)
            val uniqueName = "football_match_alarm_" + match.id
            val request = builder.build()
            workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
        }

        @JvmStatic
        fun cancelMatchAlarm(matchId: String) {
            // The getter blocks this thread until WorkManager answers, and a failed query yields
            // an empty list, so nothing is cancelled.
            val infoList = matchAlarmWorkInfos
            if (infoList.isEmpty()) return
            val workManager = WorkManagerImpl.getInstance(App.appContext!!)
            for (info in infoList) {
                // A WorkInfo carries no input data: the match id is read from the alarm's "match_id:" tag.
                val id = info.tags.firstOrNull { it.startsWith("match_id:") }?.removePrefix("match_id:")
                if (matchId == id) {
                    // Removal is handed to WorkManager's task executor thread rather than done on
                    // the caller's thread.
                    workManager.workTaskExecutor.executeOnTaskThread(RemoveUuidTask(workManager, info.id))
                }
            }
        }

        @JvmStatic
        val matchAlarmWorkInfos: List<WorkInfo>
            get() = try {
                val workManager = WorkManager.getInstance(App.appContext!!)
                workManager.getWorkInfosByTag("football_match_alarm").get()
            } catch (e: ExecutionException) {
                emptyList()
            } catch (e: InterruptedException) {
                emptyList()
            }

        @JvmStatic
        fun schedule() {
            if (NewsFeedStore.isFootballEnabled()) {
                val newsFeedBackend = App.appState().getNewsFeedBackend()
                val listener = object : SetUpdateListener<MatchData> {
                    override fun onClear() {}
                    override fun onItemsChanged(set: Set<MatchData>) {
                        if (set.isEmpty()) return
                        // The setting is checked again because it may have been switched off while
                        // the matches were loading.
                        if (NewsFeedStore.isFootballEnabled()) {
                            App.limitedExecutor.execute(DispatchTask(set, 4))
                            return
                        }
                        val workManager = WorkManager.getInstance(App.appContext!!)
                        workManager.cancelAllWorkByTag("football_match_alarm")
                    }
                }
                // When football is not supported, the listener is never registered, so no alarm is
                // scheduled or cancelled.
                if (NewsFeedBackend.isFootballSupported()) {
                    newsFeedBackend.followManager.get().loadMatches(listener)
                }
            } else {
                val workManager = WorkManager.getInstance(App.appContext!!)
                workManager.cancelAllWorkByTag("football_match_alarm")
            }
        }

        @JvmStatic
        fun showMatchNotification(match: MatchData) {
            if (NewsFeedStore.isFootballEnabled()) {
                val currentTimeMillis = System.currentTimeMillis()
                val remindMillis = match.startTime * 1000L - currentTimeMillis
                // No reminder is shown once the match has started.
                if (remindMillis < 0) return
                val context = App.appContext!!
                var contentTitle = context.getString(StringResources.title_match_remind_notification, match.teamNames[0], match.teamNames[1])
                // toMinutes truncates, so one is added and the result is capped at ten. For
                // example, 9 min 30 s gives 9 + 1 = 10, and 4 min 59 s gives 5. A late-running job
                // 25 minutes before kickoff still reads 10.
                val remindMinutes = TimeUnit.MILLISECONDS.toMinutes(remindMillis) + 1
                var remindText = context.getString(StringResources.match_alert_notification_text, Math.min(remindMinutes, 10L))
                val provider = MatchIntentProvider(match)
                val extras = Bundle()
                // The notification id is derived from the match id, so each match maps to a fixed
                // id.
                extras.putInt("id", match.id.hashCode())
                extras.putInt("news_backend", 2)
                extras.putString("news_header_title", contentTitle)
                extras.putInt("origin", 2)
                extras.putString("title", remindText)
                extras.putString("channel_id", NotificationChannelManager.footballChannel.channelKey)
                // Only play a sound if no reminder was shown within the cooldown period
                var isFirstNotify = (lastNotifyTimeMillis == -1L || currentTimeMillis > lastNotifyTimeMillis + NOTIFY_COOLDOWN_MILLIS)
                if (isFirstNotify) {
                    lastNotifyTimeMillis = currentTimeMillis;
                }

                extras.putBoolean("enable_sound", isFirstNotify)

                val notification = CombinedIconNotification(context, extras, provider, NewsPushHolder())
                notification.onBeforeShow()
                notification.show(context, false)
                EventDispatcher2.dispatch(MatchRemindEvent())
            } else {
                val workManager = WorkManager.getInstance(App.appContext!!)
                workManager.cancelAllWorkByTag("football_match_alarm")
            }
        }
    }

    /**
     * Success is returned even when input is missing, so malformed work is never retried.
     */
    final override fun doWork(): ListenableWorker.Result {
        val data = inputData
        val id = data.getString("match_id")
        // The match id must parse as a number: "12345" passes, but "abc" makes ts null and no
        // notification is shown.
        val ts = if (id == null) null else id.toLongOrNull()
        val hostTeamLogo = data.getString("match_host_team_logo")
        val guestTeamLogo = data.getString("match_guest_team_logo")
        val hostTeamName = data.getString("match_host_team_name")
        val guestTeamName = data.getString("match_guest_team_name")
        val startTimeStamp = data.keyValueMap["match_start_timestamp"]
        val time = if (startTimeStamp is Long) startTimeStamp else -1L
        var match: MatchData? = null
        if (id != null && ts != null && time > 0 && hostTeamLogo != null && guestTeamLogo != null && hostTeamName != null && guestTeamName != null) {
            // Only the id, names, logos and start time carry over; the other fields get empty or
            // default values, since only these are read for the reminder.
            match = MatchData(id, arrayOf("", ""), arrayOf(hostTeamName, guestTeamName), arrayOf(hostTeamLogo, guestTeamLogo), "", MatchData.Status.NOT_STARTED, time, intArrayOf(0, 0), false, 0, MatchData.TrackingInfo(null))
        }
        if (match != null) {
            showMatchNotification(match)
        }
        return ListenableWorker.Result.success()
    }
}
