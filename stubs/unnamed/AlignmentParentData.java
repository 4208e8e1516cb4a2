// Stand-in for Compose foundation's RowColumnParentData.
package unnamed;

/** The parent data of a row or column child: how the child is aligned across the line. */
public final class AlignmentParentData {
    public final int flags;
    public CrossAlignment alignment;

    public AlignmentParentData(int flags) {
        this.flags = flags;
    }
}
