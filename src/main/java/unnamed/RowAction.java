package unnamed;

/** The action an action row stands for, handed to its handler as value. */
public class RowAction {
    public final Object value;

    public RowAction(Object value) {
        this.value = value;
    }
}
