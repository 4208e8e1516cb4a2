/*
 * An event named "seeking" for kind 1 and "menu_did_hide" for any other kind, carrying a label
 * that getLabel returns unchanged for every kind.
 */
package unnamed;

public final class MenuStateEvent extends CollectionEvent {
    public final int kind;
    public final String label;

    public MenuStateEvent(String label, int kind) {
        super(kind == 1 ? "seeking" : "menu_did_hide", label);
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final String getLabel() {
        switch (this.kind) {
            case 0:
                return this.label;
            default:
                return this.label;
        }
    }
}
