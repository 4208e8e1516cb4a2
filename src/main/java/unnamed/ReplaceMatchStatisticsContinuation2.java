/*
 * Resume frame for the suspending replaceMatchStatisticsForMatch on a MatchDao; its fields keep
 * the owner, statistics list and match id across suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.oscore.data.db.dao.MatchDao", f = "MatchDao.kt", l = {162, 163}, m = "replaceMatchStatisticsForMatch$suspendImpl")
public final class ReplaceMatchStatisticsContinuation2 extends ContinuationImpl {
    public MatchDao owner;
    public List statistics;
    public long matchId;
    public Object result;
    public int label;
    public final MatchDao dao;

    public ReplaceMatchStatisticsContinuation2(MatchDao dao, ContinuationImpl continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters through StringAppender.replaceMatchStatistics with 0L, null and this frame,
        // after the sign bit of label has marked the frame as resumed.
        return StringAppender.replaceMatchStatistics(dao, 0L, null, this);
    }
}
