/*
 * Runnable whose run forwards to one static call in the AppLovin SDK.
 */
package unnamed;

public final class AdsCleanupTask implements Runnable {
    @Override
    public final void run() {
        com.applovin.impl.d7.c();
    }
}
