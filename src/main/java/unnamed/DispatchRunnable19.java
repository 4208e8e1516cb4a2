package unnamed;



/**
 * One runnable for several unrelated posted actions. type picks the action, and target must be the
 * class that case casts to, or a ClassCastException is thrown.
 */
public final class DispatchRunnable19 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable19(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:
                ((PageAdController) this.target).updateVisibility();
                return;
            case 4:
                // Drops the loaded value, so a waiting or later caller loads it again.
                ((RecommendationsLoader) this.target).cancel();
                return;
        }
    }
}
