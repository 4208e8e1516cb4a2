package unnamed;

/** Marks a class whose instances don't change (TextRange). */
public @interface ImmutableType {
}
