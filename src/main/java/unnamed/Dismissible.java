/*
 * A callback interface with one action that takes no arguments and returns nothing.
 */
package unnamed;

public interface Dismissible {
    void perform();
}
