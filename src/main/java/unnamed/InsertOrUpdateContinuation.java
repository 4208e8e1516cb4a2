/*
 * Kotlin coroutine continuation for the poll option DAO's suspended insert-or-update. It stores
 * the DAO and the values that must outlive a suspension. On resumption it records the result and
 * calls savePollOption again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.oscore.data.db.dao.MatchPollOptionDao", f = "MatchPollOptionDao.kt", l = {50, 52, 63}, m = "insertOrUpdate$suspendImpl")
public final class InsertOrUpdateContinuation extends ContinuationImpl {

    public final MatchPollOptionDao dao;

    public Object result;
    public int label;

    public InsertOrUpdateContinuation(MatchPollOptionDao matchPollOptionDao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dao = matchPollOptionDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit in label marks a resumption of the suspended insertOrUpdate call (the DAO's
        // savePollOption).
        this.label |= Integer.MIN_VALUE;
        return this.dao.savePollOption(0L, 0, null, null, 0.0F, false, this);
    }

    // From here on, the fields carry the DAO, the option strings, the count, the flag, the weight
    // and the index across suspension points.
    public MatchPollOptionDao pollDao;
    public String optionId;
    public String optionText;
    public long count;
    public boolean selected;
    public float weight;
    public int index;
}
