/*
 * Runnable that later hands a request id and key to the loader engine's callbacks, unless the
 * loader's active task has been stopped in the meantime. When there is no active task it always
 * delivers.
 */
package unnamed;

public final class DeferredLoadTask implements Runnable {
    public final LoaderHandle owner;
    public final long requestId;
    public final String key;

    public DeferredLoadTask(LoaderHandle owner, long requestId, String key) {
        this.owner = owner;
        this.requestId = requestId;
        this.key = key;
    }

    @Override
    public void run() {
        ContentLoader owner = this.owner.loader;
        LoaderTask task = owner.activeTask;
        if (task == null || !task.stopped.get()) {
            owner.engine.callbacks.deliver(requestId, key);
        }
    }
}
