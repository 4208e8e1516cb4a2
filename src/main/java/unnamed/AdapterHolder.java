package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The card buffers of the start page and the listeners told when one is added, changed or
 * removed.
 */
public final class AdapterHolder {
    public final ArrayList<SharedBuffer> items = new ArrayList<>();
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final ArrayList<AdapterListener> adapterListeners = new ArrayList<>();

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public void addListener(@NonNull AdapterListener listener) {
        adapterListeners.add(listener);
    }

    public void onAdded(@NonNull SharedBuffer item) {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onItemInserted(item);
        }
        for (AdapterListener l : new ArrayList<>(adapterListeners)) {
            l.onCardAttached(item);
        }
    }

    public void onChanged(@NonNull SharedBuffer item) {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onItemAdded(item);
        }
        for (AdapterListener l : new ArrayList<>(adapterListeners)) {
            l.onCardUpdated(item);
        }
    }

    public interface Listener {
        void onItemInserted(@NonNull SharedBuffer item);

        void onItemAdded(@NonNull SharedBuffer item);

        void onItemRemoved(@NonNull SharedBuffer item);
    }

    public interface AdapterListener {
        void onCardAttached(@NonNull SharedBuffer card);

        void onCardUpdated(@NonNull SharedBuffer card);

        void onCardDetached(@NonNull SharedBuffer card);
    }
}
