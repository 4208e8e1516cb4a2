package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.f;

/**
 * Builds on the base builder, adding battery-not-low and storage-not-low requirements and
 * transient extras.
 */
@TargetApi(26)
public final class JobApi26Scheduler extends JobSchedulerProxy {
    public JobApi26Scheduler(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    public final JobInfo.Builder createBuilder(f request, boolean exact) {
        JobInfo.Builder builder = super.createBuilder(request, exact);
        f.b params = request.a_4;
        return builder
                .setRequiresBatteryNotLow(params.l)
                .setRequiresStorageNotLow(params.m);

    }

    @Override
    public final int toPlatformNetworkType(@NonNull f.c networkTyp) {
        // Only ordinal 4 is mapped here, to platform value 4. Every other type uses the base
        // mapping.
        if (networkTyp.ordinal() != 4) {
            return super.toPlatformNetworkType(networkTyp);
        }
        return 4;
    }

    @Override
    public final JobInfo.Builder applyTransientExtras(f request, JobInfo.Builder builder) {
        return builder.setTransientExtras(request.a_4.t);
    }

    @Override
    public final boolean matchesJob(@Nullable JobInfo jobInfo, @NonNull f request) {
        // A null jobInfo never matches. A match is decided by job id alone.
        return jobInfo != null && jobInfo.getId() == request.a_4.a_4;
    }
}
