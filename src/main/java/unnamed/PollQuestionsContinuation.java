/*
 * Resumption object for the suspending getPollQuestions call on provider: invokeSuspend stores the
 * delivered result and calls getPollQuestions again with itself, passing the suspend marker
 * straight back and wrapping any other value with ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Continuation of NetworkDataProvider.getPollQuestions.
 */
@DebugMetadata(
		c = "com.opera.android.apexfootball.NetworkDataProvider",
		f = "NetworkDataProvider.kt",
		l = 167,
		m = "getPollQuestions-gIAlu-s")
public final class PollQuestionsContinuation
		extends ContinuationImpl {
	public final NetworkDataProvider provider;

	public PollQuestionsContinuation(
			NetworkDataProvider provider_,
			ContinuationImpl completion) {
		super(completion);
		provider = provider_;
	}

	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Sets the sign bit of label, the Kotlin coroutine convention for telling the re-entered
		// call that it is resuming.
		this.label |= Integer.MIN_VALUE;

		Object object = this.provider.getPollQuestions(null,
				this);

		if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object;
		}

		Object result_;
		result_ = ResultWrapper.success(object);
		return result_;
	}
}
