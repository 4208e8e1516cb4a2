/*
 * Styleable attribute id arrays, plus the index of each attribute within its array, for reading
 * styled view attributes.
 */
package unnamed;

public final class ResourceAttrs {

    public static int RestrainImageView_restrainRate;
    public static int RoundedCornerImageView_cornerRadius;
    public static int RoundedCornerImageView_isRound = 1;

    public static int[] RestrainImageView = {2130969099};
    public static int[] RoundedCornerImageView = {2130968791, 2130968953};
}
