package unnamed;

/**
 * The result callback a clip list hands to the clip detail page it opens: the clip's entry leaves the list it was
 * opened from, as VideoHistoryFragment's ToggleCallback (kind 0) does. Kind 0: opened through a UriActionHandler of the
 * list; kind 1: opened by the list (a ClipListDelegate: my posts, a user's clips, any clip list) itself.
 */
public final class ClipActionCallback implements Consumer2<Boolean> {
    public final int kind;
    public final Object target;
    public final KeyedEntry<?> entry;

    public ClipActionCallback(int kind, Object target, KeyedEntry<?> entry) {
        this.kind = kind;
        this.target = target;
        this.entry = entry;
    }

    @Override
    public final void accept(Boolean value) {
        ClipListDelegate list = kind == 0 ? ((UriActionHandler) target).host : (ClipListDelegate) target;
        list.getOrCreateAdapter().remove(entry);
    }
}
