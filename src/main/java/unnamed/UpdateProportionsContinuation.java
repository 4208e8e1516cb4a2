/*
 * Holds the suspension state of updateProportions in MatchPollOptionDao. The dao, an iterator, a
 * long and an int are kept across suspensions. invokeSuspend saves the resumed value, sets label's
 * top bit to mark a resume, and calls dao.updateProportions again with itself and the arguments 0L
 * and null, so the function continues from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(f = "MatchPollOptionDao.kt", l = 22, m = "updateProportions$suspendImpl", c = "com.opera.android.apexfootball.oscore.data.db.dao.MatchPollOptionDao")
public final class UpdateProportionsContinuation extends ContinuationImpl {
	public MatchPollOptionDao spilledDao;
	public Iterator iterator;
	public long longValue;
	public int intValue;
	public Object result;
	public int label;
	public final MatchPollOptionDao dao;

	public UpdateProportionsContinuation(MatchPollOptionDao dao, ContinuationImpl continuation) {
		super(continuation);
		this.dao = dao;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object o) {
		this.result = o;
		this.label |= 0x80000000;
		return this.dao.updateProportions(0L, null, this);
	}
}
