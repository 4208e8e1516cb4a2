/*
 * Holds one static, non-final int id named view_scope_tag.
 */
package unnamed;

public final class ViewScopeTags {

    public static int view_scope_tag = 0x7f091058;
}
