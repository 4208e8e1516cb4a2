/*
 * Holds the suspended state of MatchesDaoSupport.updateSubscribedMatches. The L$ fields keep its
 * locals and label records where it resumes between suspensions. invokeSuspend stores the resumed
 * result and calls back into that function with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.db.MatchesDao", f = "MatchesDao.kt", l = {185, 185, 186}, m = "updateSubscribedMatches$suspendImpl")
public final class UpdateSubscribedMatchesContinuation extends ContinuationImpl {
    public MatchesDao L$0;
    public Object L$1;
    public Iterator L$2;
    public int label;
    public final MatchesDao outerDao;
    public Object result;

    public UpdateSubscribedMatchesContinuation(MatchesDao dao, ContinuationImpl completion) {
        super(completion);
        this.outerDao = dao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit of label, which the called function uses to recognise a resumed
        // continuation and reuse it.
        this.label |= Integer.MIN_VALUE;
        return MatchesDaoSupport.updateSubscribedMatches(this.outerDao, null, this);
    }
}
