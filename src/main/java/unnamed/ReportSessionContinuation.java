/*
 * Coroutine body that records a billing session report. It passes the stored timestamp and session
 * id to the billing service's storage and completes with Unit. It has no suspension point, so a
 * single invokeSuspend call finishes it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.services.billing.BillingServiceImpl$reportSession$1", f = "BillingService.kt", l = {}, m = "invokeSuspend")
public final class ReportSessionContinuation extends SuspendLambda implements Function2 {

	public final BillingServiceImpl manager;
	public final long timestamp;
	public final String sessionId;

	public ReportSessionContinuation(
			BillingServiceImpl manager, long timestamp, String sessionId, Continuation<? super ReportSessionContinuation> continuation
	   ) {
		super(2, (Continuation) continuation);
		this.manager = manager;
		this.timestamp = timestamp;
		this.sessionId = sessionId;
	}

	// Builds a fresh copy with the same service, timestamp and session id for the given
	// completion; the value argument is not used.
	@Override
	@NotNull
	public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ReportSessionContinuation(
				this.manager,
				this.timestamp,
				this.sessionId,
				(Continuation) continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		// Each invoke creates a new instance and runs it at once with Unit as the start value.
		return ((ReportSessionContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(@NotNull Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// The incoming result is checked before anything is stored.
		CoroutineResults.throwOnFailure(result);

		long timestamp = this.timestamp;
		String sessionId = this.sessionId;

		BillingServiceImpl service = manager;
		service.storage.report(timestamp, sessionId);

		return Unit.INSTANCE;
	}
}
