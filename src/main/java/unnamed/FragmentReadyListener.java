/*
 * Single-method callback that receives a FragmentActivity host.
 */
package unnamed;

public interface FragmentReadyListener {
    void onReady(androidx.fragment.app.FragmentActivity host);
}
