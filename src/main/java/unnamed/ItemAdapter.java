package unnamed;

/**
 * SheetManager fixed to DialogBuilder2.DialogConfig. It only passes the sink to the superclass.
 */
public final class ItemAdapter extends SheetManager<DialogBuilder2.DialogConfig> {
    public ItemAdapter(EventSink sink) {
        super(sink);
    }
}
