package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items a content host shows, the first on top.
 */
public class ContentHostBase {
    @NonNull
    public final List<Object> items = new ArrayList<>();

    /**
     * Shows the item at the given place (0 is the top); an item already shown moves there.
     */
    public static void showItem(@NonNull ContentHostBase host, int index, @NonNull Object item) {
        host.items.remove(item);
        host.items.add(Math.min(index, host.items.size()), item);
    }
}
