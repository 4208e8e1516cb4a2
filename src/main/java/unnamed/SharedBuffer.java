/*
 * Holder of a byte payload together with a state, version, visibility and focus, which notifies
 * registered observers of changes. Visibility and focus notify only on a real change; update
 * notifies on every call. Each notification walks a snapshot of the observer list.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class SharedBuffer {
    /**
     * Plain list without locking. Duplicates are kept, so an observer added twice is notified
     * twice.
     */
    public final ArrayList observers = new ArrayList<>();
    /**
     * Starts as an empty array rather than null.
     */
    public byte[] payload = new byte[0];
    public boolean visible;
    public boolean focused;
    public int version;
    public final int id;
    public int state;

    public SharedBuffer(@NonNull int state, int id, boolean visible, boolean focused) {
        this.state = state;
        this.visible = visible;
        this.focused = focused;
        this.id = id;
    }

    public final void addObserver(@NonNull Observer observer) {
        this.observers.add(observer);
    }

    /**
     * Copying to an array lets observers add or remove observers during a notification without a
     * ConcurrentModificationException. Such changes take effect from the next notification.
     */
    public final Observer[] snapshotObservers() {
        ArrayList observerList = this.observers;
        return (Observer[]) observerList.toArray(new Observer[observerList.size()]);
    }

    public final void removeObserver(@NonNull Observer observer) {
        // Removes only the first occurrence of the observer.
        this.observers.remove(observer);
    }

    public final void setVisible(boolean visible) {
        // Setting the current value again sends no notification.
        if (this.visible != visible) {
            this.visible = visible;
            Observer[] observerArray = this.snapshotObservers();
            for (int i = 0; i < observerArray.length; i++) {
                observerArray[i].onVisibilityChanged(this);
            }
        }
    }

    public final void setFocused(boolean focused) {
        if (this.focused != focused) {
            this.focused = focused;
            Observer[] observerArray = this.snapshotObservers();
            for (int i = 0; i < observerArray.length; i++) {
                observerArray[i].onFocusChanged(this);
            }
        }
    }

    /**
     * Notifies even when nothing changed. The payload array is stored as given, so later changes
     * to it by the caller show through.
     */
    public final void update(@NonNull int state, int version, byte[] payload) {
        this.state = state;
        this.version = version;
        this.payload = payload;
        Observer[] observerArray = this.snapshotObservers();
        for (int i = 0; i < observerArray.length; i++) {
            observerArray[i].onUpdated(this);
        }
    }

    public interface Observer {
        void onFocusChanged(SharedBuffer buffer);

        void onUpdated(SharedBuffer buffer);

        void onVisibilityChanged(SharedBuffer buffer);
    }
}
