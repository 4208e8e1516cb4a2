/*
 * Carries the saved state of tryToUploadAllEnqueuedReports across suspensions: the reports, an
 * iterator, the last success, the resume result and the label recording where to resume. Resuming
 * stores the result, sets the top bit of label and calls tryToUploadAllEnqueuedReports again with
 * this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.shakewin.missions.data.ShakeWinMissionReportsUploader", f = "ShakeWinMissionReportsUploader.kt", l = {62, 66, 68, 71}, m = "tryToUploadAllEnqueuedReports")
public final class UploadReportsContinuation extends ContinuationImpl {
    public Object savedReports;
    public Object savedIterator;
    public Result.Success lastSuccess;
    public Object result;
    public int label;
    public final MissionReportsUploader uploader;

    public UploadReportsContinuation(MissionReportsUploader uploader, ContinuationImpl continuation) {
        super(continuation);
        this.uploader = uploader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MissionReportsUploader.tryToUploadAllEnqueuedReports(this.uploader, this);
    }
}
