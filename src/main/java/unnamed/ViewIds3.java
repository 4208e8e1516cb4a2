/*
 * Two public static, non-final int fields holding fixed numbers, reassignable at run time.
 */
package unnamed;

public final class ViewIds3 {
    public static int report_drawn = 2131299563;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131299243;
}
