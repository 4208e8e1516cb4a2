/*
 * Declares one method through which implementers supply a label string.
 */
package unnamed;

public interface LabelProvider {
    String getLabel();
}
