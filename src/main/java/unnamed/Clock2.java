/*
 * Supplies the current time in milliseconds through one method.
 */
package unnamed;

public interface Clock2 {

    long currentTimeMillis();

}
