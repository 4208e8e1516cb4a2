/*
 * When run, passes an empty string to the stored TextHandler's handleText.
 */
package unnamed;

public final class TargetRunnable implements Runnable {
    public final TextHandler target;

    public TargetRunnable(TextHandler target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.handleText("");
    }
}
