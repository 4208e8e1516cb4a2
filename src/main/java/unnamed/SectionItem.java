package unnamed;

/**
 * An item of a section.
 */
public final class SectionItem {
}
