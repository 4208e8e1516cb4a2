/*
 * Saved state of a suspended getScoresMatches call in FootballRepository: the fields keep its
 * locals between suspension points, and invokeSuspend re-enters that method with this object when
 * the coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.opera.android.apexfootball.api.ScoresResponse;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.FootballRepository", f = "FootballRepository.kt", l = {170, 172}, m = "getScoresMatches")
public final class GetScoresMatchesContinuation extends ContinuationImpl {

    public GetScoresMatchesContinuation(FootballRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final FootballRepository owner;
	    
	public FootballRepository repository;
    public SubscriptionMapper resultHolder;
    public ScoresResponse response;
    public Object result;
    public int state;
	
	@Override
	public final Object invokeSuspend(@NotNull Object obj) {
		Object obj2 = obj;
		this.result = obj2;
		// The set sign bit marks this call as a resumption rather than a fresh call, as Kotlin
		// suspend state machines expect.
		this.state = Integer.MIN_VALUE | this.state;
		return this.owner.getScoresMatches(null, this);
	}
}
