package unnamed

import com.evernote.android.job.JobManager

/** Drops the scheduled "operating_activity" job of a request that left the pending list. */
object RequestScheduler {
    @JvmStatic
    fun dispatch(request: NewsRequest) {
        val manager = JobManager.instance()
        for (job in manager.getAllJobRequestsForTag("operating_activity")) {
            if (request.itemId == job.extras.getString("activity_id", null)) manager.cancel(job.jobId)
        }
    }
}
