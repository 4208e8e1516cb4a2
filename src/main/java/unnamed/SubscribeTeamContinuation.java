/*
 * Keeps the dao, team id, team and subscription type of a suspended subscribeTeam call across its
 * suspension points. On resume it stores the result and sets the label's top bit. It then calls
 * SubscriptionDaoImpls.subscribeTeam with the owner, nulls for the other arguments, and itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.opera.android.apexfootball.db.TeamSubscriptionType;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.db.MatchesDao", f = "MatchesDao.kt", l = {117, 119}, m = "subscribeTeam$suspendImpl")
public final class SubscribeTeamContinuation extends ContinuationImpl {
    public int label;
    public SubscriptionDao dao;
    public Long teamId;
    public TeamInfo team;
    public TeamSubscriptionType subscriptionType;
    public final SubscriptionDao owner;
    public Object result;

    public SubscribeTeamContinuation(SubscriptionDao matchesDao, ContinuationImpl completion) {
        super(completion);
        this.owner = matchesDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SubscriptionDaoImpls.subscribeTeam(this.owner, null, null, null, this);
    }
}
