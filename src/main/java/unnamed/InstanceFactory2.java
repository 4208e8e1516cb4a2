/*
 * Declares one method that builds an f25 from a single argument.
 */
package unnamed;

public interface InstanceFactory2 {
    f25 newInstance(Object argument);
}
