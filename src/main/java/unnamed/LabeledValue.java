/*
 * A TypedException built from a label and a message, passed on unchanged.
 */
package unnamed;

public final class LabeledValue extends TypedException {

    public LabeledValue(String label, String message) {
        super(label, message);
    }
}
