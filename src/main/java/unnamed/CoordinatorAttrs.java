/*
 * Names attribute resource ids for coordinator-style layout attributes as static int fields,
 * letting code elsewhere read styled attributes by field name rather than by raw number.
 */
package unnamed;

public final class CoordinatorAttrs {
    public static int coordinatorLayoutStyle = 2130968789;

    public static int keylines = 2130968967;
    public static int layout_anchor = 2130968977;

    public static int layout_anchorGravity = 2130968978;

    public static int layout_behavior = 2130968979;

    public static int layout_dodgeInsetEdges = 2130968983;

    public static int layout_insetEdge = 2130968986;

    public static int layout_keyline = 2130968987;

    public static int statusBarBackground = 2130969151;
}
