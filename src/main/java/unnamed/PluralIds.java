package unnamed;

/**
 * Resource ids (plurals) that callers name through this class; each equals the generated R id of the same name.
 */
public final class PluralIds {
    public static int offline_article_count = 0x7f0e0010;
    public static int reputation_count = 0x7f0e001a;
}
