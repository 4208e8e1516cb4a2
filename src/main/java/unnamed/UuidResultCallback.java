package unnamed;

import java.util.ArrayList;
import java.util.UUID;

public final class UuidResultCallback implements StateListener6 {
    
    public final RequestConfig owner;
    
    public final UUID sessionId;
    
    public final TaskConsumer consumer;
    
    public final ToggleCallback2 delegate;

    public UuidResultCallback(RequestConfig owner, UUID sessionId, TaskConsumer consumer, ToggleCallback2 delegate) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.consumer = consumer;
        this.delegate = delegate;
    }

    @Override
    public final void onStateChanged(boolean success, boolean retrySoon) {
        // Results are handed on only when success is true and collectResults returns non-null. The
        // delegate always gets both flags afterwards, even when nothing was collected.
        ArrayList complete = owner.callbackFactory.collectResults(sessionId, success);
        if (success && complete != null) {
            consumer.accept(complete);
        }
        this.delegate.onStateChanged(success, retrySoon);
    }
}
