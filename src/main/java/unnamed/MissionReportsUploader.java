package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Shake & Win uploader of the enqueued mission reports (UploadReportsContinuation's DebugMetadata names it
 * ShakeWinMissionReportsUploader). Its suspend function tryToUploadAllEnqueuedReports is resumed by that
 * continuation through the static form Kotlin gives a private member (the uploader first).
 */
public abstract class MissionReportsUploader {
    public static Object tryToUploadAllEnqueuedReports(MissionReportsUploader uploader,
            Continuation<? super Unit> continuation) {
        return uploader.tryToUploadAllEnqueuedReports(continuation);
    }

    public abstract Object tryToUploadAllEnqueuedReports(Continuation<? super Unit> continuation);
}
