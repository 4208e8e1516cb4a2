package unnamed;

/**
 * Resource ids (dimen) that callers name through this class; each equals the generated R id of the same name.
 */
public final class DimenRes {
    public static int dock_side_bar_horizontal_padding = 0x7f070141;
}
