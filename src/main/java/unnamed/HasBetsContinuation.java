/*
 * Resume frame for the suspending hasBets call on a BetsUseCase: on resume it saves the result and
 * calls hasBets again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.usecase.BetsUseCase", f = "BetsUseCase.kt", l = 28, m = "hasBets")
public final class HasBetsContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final BetsUseCase useCase;

	public HasBetsContinuation(BetsUseCase useCase, ContinuationImpl continuation) {
		super(continuation);
		this.useCase = useCase;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Setting the sign bit marks this frame as resumed rather than newly created.
		this.label |= Integer.MIN_VALUE;
		return this.useCase.hasBets(this);
	}
}
