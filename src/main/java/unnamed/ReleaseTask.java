package unnamed;

/**
 * Posted once, one minute after AdMobAdapter2 is loaded (kind 0): AdMob loads still waiting for the
 * SDK's start are released, so they run (or fail for want of an adapter) instead of waiting on.
 */
public final class ReleaseTask implements Runnable {
    public final int kind;

    public ReleaseTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AdMobAdapter2.initQueue.markReady();
                break;
        }
    }
}
