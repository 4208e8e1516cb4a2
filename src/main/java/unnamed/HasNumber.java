/*
 * Exposes a single integer through getNumber for implementing types.
 */
package unnamed;

public interface HasNumber {
    int getNumber();
}
