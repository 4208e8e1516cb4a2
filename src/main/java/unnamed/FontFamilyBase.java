/*
 * An abstract subtype of FontFamily that adds no members of its own.
 */
package unnamed;

public abstract class FontFamilyBase extends FontFamily {
}
