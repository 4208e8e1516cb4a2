/*
 * Coroutine continuation for the owner dao's suspending updateSubscribedTeams. Its fields keep
 * that function's locals across suspension points. invokeSuspend stores the resumed value, sets
 * the top bit of state, and calls MatchesDaoHelper.updateSubscribedTeams again with this
 * continuation so it continues from the saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.db.MatchesDao", f = "MatchesDao.kt", l = {191, 191, 193}, m = "updateSubscribedTeams$suspendImpl")
public final class MatchesDaoUpdateContinuation extends ContinuationImpl {
    public int state;
    public final SubscriptionDao owner;
    public int index;
    public Object teams;
    public Iterator iterator;
    public SubscriptionDao dao;
    public Object result;

    public MatchesDaoUpdateContinuation(SubscriptionDao subscriptionDao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = subscriptionDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        SubscriptionDao subscriptionDao = this.owner;
        return MatchesDaoHelper.updateSubscribedTeams(subscriptionDao, null, this);
    }
}
