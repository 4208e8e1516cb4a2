package unnamed;

/**
 * A compiled SQL statement.
 */
public final class SqlStatement {
}
