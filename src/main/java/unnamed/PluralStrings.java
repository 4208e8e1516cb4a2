package unnamed;

/**
 * Resource ids (plurals) that callers name through this class; each equals the generated R id of the same name.
 */
public final class PluralStrings {
    public static int pin_introduction_steps = 0x7f0e0011;
}
