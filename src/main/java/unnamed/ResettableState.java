/*
 * Base state whose reset zeroes count and timestamp and clears active.
 */
package unnamed;

public abstract class ResettableState extends BaseState {
    public long timestamp;
    public boolean active;

    public void reset() {
        count = 0;
        timestamp = 0;
        active = false;
    }

    public abstract void execute();
}
