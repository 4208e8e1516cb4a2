package unnamed;

/**
 * SheetManager fixed to DialogBuilder2.DialogConfig. It only passes the sink to the superclass.
 */
public final class ItemAdapter extends SheetManager<DialogBuilder2.DialogConfig> {
    public ItemAdapter(EventSink sink) {
        super(sink);
    }

    /** A shown item that can be dismissed (its close view hides first, ActionClickListener kind 3). */
    public interface ItemHolder {
        void dismiss();
    }
}
