/*
 * Takes a Boolean result and, according to mode, either removes an entry from a fragment's paging
 * callbacks or drives a BackoffScheduler's active flag and registration.
 */
package unnamed;

public final class BooleanResultConsumer implements Consumer2 {
    public final int mode;
    public final Object target;
    public final Object argument;

    public BooleanResultConsumer(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object data) {
        // The cast runs before the switch, so in mode 0 the data must also be a Boolean or null.
        Boolean result = (Boolean) data;
        switch (this.mode) {
            case 0:
                ((ClipUserPostsFragment) this.target).createPagingCallbacks().remove((KeyedEntry) this.argument);
                return;
            default:
                // Unboxing a null result throws NullPointerException here.
                boolean booleanValue = result;
                BackoffScheduler task = (BackoffScheduler) this.target;
                // On true the flag is cleared and registration refreshed before the deferred task
                // runs. On false the flag is set, registration is refreshed and the task does not
                // run.
                if (booleanValue) {
                    task.active = false;
                    task.updateRegistration();
                    ((DeferredTask) this.argument).run();
                } else {
                    if (!task.active) {
                        task.active = true;
                    }
                    task.updateRegistration();
                }
                return;
        }
    }
}
