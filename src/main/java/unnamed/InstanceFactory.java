/*
 * Factory that builds an object from one argument, both typed only as Object.
 */
package unnamed;

public interface InstanceFactory {
    Object newInstance(Object argument);
}
