package unnamed;

/** Parent data of a child layout: its corner radius and whether it is clipped (ResizeModifierNode). */
public final class ChildLayoutData {
    public final int flags;
    public float radius;
    public boolean clipEnabled;

    public ChildLayoutData(int flags) {
        this.flags = flags;
    }
}
