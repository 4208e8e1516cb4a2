package unnamed;

/**
 * An annotation record of a list field message.
 */
public final class AnnotationRecord {
}
