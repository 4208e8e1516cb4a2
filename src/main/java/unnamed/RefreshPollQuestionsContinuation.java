/*
 * Coroutine continuation that, when resumed, records the value and re-enters the use case's invoke
 * with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.usecases.RefreshMatchPollQuestionsUseCase", f = "RefreshMatchPollQuestionsUseCase.kt", l = {19}, m = "invoke-gIAlu-s")
public final class RefreshPollQuestionsContinuation extends ContinuationImpl {
	public Object result;
	public int label;

	public final RefreshMatchPollQuestionsUseCase useCase;

	public RefreshPollQuestionsContinuation(RefreshMatchPollQuestionsUseCase refreshMatchPollQuestionsUseCase, ContinuationImpl completion) {
		super(completion);
		this.useCase = refreshMatchPollQuestionsUseCase;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.useCase.invoke(0L, this);
		// A suspended marker goes straight back to the caller; any other outcome is wrapped in a
		// new Result.
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}
		return new Result<>(outcome);
	}
}
