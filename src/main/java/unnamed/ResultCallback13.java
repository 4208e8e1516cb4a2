/*
 * Declares start, integer status and stop notifications for an implementer to receive.
 */
package unnamed;

public interface ResultCallback13 {
    void onStart();

    void onStatus(int i);

    void onStop();
}
