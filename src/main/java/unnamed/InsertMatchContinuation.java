/*
 * Holds the state of one suspended insertMatch call: the dao, the match and the last resumed
 * result between suspension points. On resumption, invokeSuspend stores the result and re-enters
 * DensityConversions.insertMatch with this frame, passing null as the second argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.db.MatchesDao", f = "MatchesDao.kt", l = {38, 39, 40}, m = "insertMatch$suspendImpl")
public final class InsertMatchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SubscriptionDao dao;
    public final SubscriptionDao database;
    public MatchFullData match;

    public InsertMatchContinuation(SubscriptionDao database, ContinuationImpl completion) {
        super(completion);
        this.database = database;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        result = object;
        // Setting the sign bit marks the frame as resumed, so the callee continues with it.
        label |= Integer.MIN_VALUE;
        return DensityConversions.insertMatch(database, null, this);
    }
}
