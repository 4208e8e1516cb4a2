/*
 * Contract with one query, isConnected, that returns the current connection state as a boolean.
 */
package unnamed;

public interface ConnectionChecker {
    boolean isConnected();
}
