/*
 * Three named int values in static fields that are not final, so code may reassign them.
 */
package unnamed;

public final class PoppinsFonts {
    public static int poppins_regular = 2132017163;
    public static int poppins_medium = 2132017162;
    public static int poppins_semi_bold = 2132017164;
}
