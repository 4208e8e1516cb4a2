package unnamed;

import androidx.annotation.Nullable;

/**
 * Takes a value for the news subscription panel holder: kind 1 is the feed config its refresh
 * asked for, on which the panel's rows are built again.
 */
public final class HolderCallback implements ValueListener {
    public final Object target;
    public final int kind;

    public HolderCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(@Nullable Object value) {
        switch (kind) {
            case 1: {
                NewsSubscriptionPanelAdapter adapter = ((StartPageRecyclerHolder) target).adapter;
                if (value != null && adapter != null) {
                    adapter.rebuildItems();
                }
                return;
            }
            default:
        }
    }
}
