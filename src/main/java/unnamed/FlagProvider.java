/*
 * Extends BaseFlag with a getter for a boxed Boolean flag, which can therefore be null.
 */
package unnamed;

public interface FlagProvider extends BaseFlag {
    public Boolean getFlag();
}
