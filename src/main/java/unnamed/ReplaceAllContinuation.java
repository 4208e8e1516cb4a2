/*
 * Keeps the state of SpeedDialDao's suspended replaceAll so it can resume. The dao, the item list,
 * the last result and a label are stored here. invokeSuspend passes this object back into
 * DefaultImpls.replaceAll.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.opera.android.publisherspeeddials.db.SpeedDialDao",
        f = "SpeedDialDao.kt",
        l = {26, 27},
        m = "replaceAll$suspendImpl"
)
public final class ReplaceAllContinuation extends ContinuationImpl {
    public final SpeedDialDao outerDao;
    public SpeedDialDao dao;
    public List items;
    public Object result;
    public int resumeLabel;

    public ReplaceAllContinuation(SpeedDialDao outerDao, ContinuationImpl resultContinuation) {
        super(resultContinuation);
        this.outerDao = outerDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object resumeResult) {
        this.result = resumeResult;
        // The sign bit is set on each resume, and the lower bits keep the label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return SpeedDialDao.DefaultImpls.replaceAll(this.outerDao, null, this);
    }
}
