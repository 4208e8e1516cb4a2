/*
 * A subclass of ErrorBase that passes its plain and formatted text straight to the superclass.
 */
package unnamed;

public final class TextPair extends unnamed.ErrorBase {

    public TextPair(final String plainText,
                    final String formattedText) {
        super(plainText, formattedText);
    }
}
