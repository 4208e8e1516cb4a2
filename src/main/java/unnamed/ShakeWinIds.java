/*
 * Holds six view id numbers as non-final static ints, so they can be reassigned at run time.
 */
package unnamed;

public final class ShakeWinIds {

   public static int loading = 2131299062;
   public static int error_button = 2131300431;

   public static int shakes_count = 2131300433;
   public static int shakewin_icon = 2131300437;

   public static int countdown_text = 2131300430;

   public static int error_view = 2131300202;
}
