package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The Shake & Win use case that runs when notifications are allowed (its frame's DebugMetadata names
 * OnEnableNotificationPermissionUseCase), as its suspend frame re-enters it.
 */
public interface UseCase {
    Object invoke(Continuation<?> continuation);
}
