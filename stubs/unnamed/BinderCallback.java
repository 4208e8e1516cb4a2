// Stand-in for Play Core's internal binder-step runnable of its bound-service connection.
package unnamed;

/** A step of a bound Play service's binding (connected, died), posted to the service's handler thread. */
public abstract class BinderCallback implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
