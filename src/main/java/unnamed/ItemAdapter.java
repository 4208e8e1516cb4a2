package unnamed;

/**
 * SheetManager fixed to DialogBuilder2.DialogConfig. It only passes the sink to the superclass.
 */
public final class ItemAdapter extends SheetManager<DialogBuilder2.DialogConfig> {
    public ItemAdapter(EventSink sink) {
        super(sink);
    }

    /** Handles a click on an item (ItemClickListener2); with none, clicks are ignored. */
    public ItemClickHandler clickHandler;

    /** Handles a click on an item: the clicked view, the item's position and the item. */
    public interface ItemClickHandler {
        void onItemClick(android.view.View view, int position, ItemEntry item);
    }

    /** A shown item that can be dismissed (its close view hides first, ActionClickListener kind 3). */
    public interface ItemHolder {
        void dismiss();
    }
}
