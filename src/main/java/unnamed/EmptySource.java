package unnamed;

/**
 * The source of a card buffer that carries no content.
 */
public final class EmptySource extends SourceInfo {
}
