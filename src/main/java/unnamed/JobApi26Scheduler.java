/*
 * Extends the job library's API 24 job proxy for API 26. Each built JobInfo gets battery-not-low
 * and storage-not-low constraints, requests pass their transient extras to the builder, one
 * network-type ordinal is mapped directly, and a scheduled job is matched to a request by id
 * alone.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.JobRequest;

@TargetApi(26)
public final class JobApi26Scheduler extends com.evernote.android.job.v24.JobProxy24 {
    public JobApi26Scheduler(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    public final JobInfo.Builder createBaseBuilder(JobRequest request, boolean exact) {
        // Starts from the parent's builder so the constraints it already sets are kept, then adds
        // the two flags taken from the request.
        JobInfo.Builder builder = super.createBaseBuilder(request, exact);
        return builder
                .setRequiresBatteryNotLow(request.requiresBatteryNotLow())
                .setRequiresStorageNotLow(request.requiresStorageNotLow());

    }

    @Override
    public final int convertNetworkType(@NonNull JobRequest.NetworkType networkTyp) {
        // Only the enum constant with ordinal 4 skips the parent's mapping and yields 4 as the
        // JobInfo network type; every other value uses the parent's conversion.
        if (networkTyp.ordinal() != 4) {
            return super.convertNetworkType(networkTyp);
        }
        return 4;
    }

    @Override
    public final JobInfo.Builder setTransientBundle(JobRequest request, JobInfo.Builder builder) {
        return builder.setTransientExtras(request.getTransientExtras());
    }

    @Override
    public final boolean isJobInfoScheduled(@Nullable JobInfo jobInfo, @NonNull JobRequest request) {
        // A null JobInfo means nothing is scheduled and gives false; otherwise only the job id is
        // compared.
        return jobInfo != null && jobInfo.getId() == request.getJobId();
    }
}
