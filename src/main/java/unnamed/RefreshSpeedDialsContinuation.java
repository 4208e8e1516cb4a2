package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.publisherspeeddials.SpeedDialsRepository", f = "SpeedDialsRepository.kt", l = {37, 40}, m = "refreshSpeedDials")
public final class RefreshSpeedDialsContinuation extends ContinuationImpl {

	public Object result;

	public final SpeedDialsRepository repository;
	public SpeedDialsRepository speedDials;
	public int label;
	public Object state;

	public RefreshSpeedDialsContinuation(SpeedDialsRepository repository, ContinuationImpl continuation) {
		super(continuation);
		this.repository = repository;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object) {
		result = object;
		// The high bit marks a resume, so syncPublishers picks up this continuation and its
		// saved label instead of starting afresh.
		label |= 0x80000000;
		return repository.syncPublishers(this);
	}
}
