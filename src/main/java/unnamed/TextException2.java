/*
 * Builds a CodedTextException from a message, either with code 0 or through the message-only super
 * constructor.
 */
package unnamed;

public final class TextException2 extends CodedTextException
{
	public TextException2(String message)
	{
		super(message, 0);
	}

	/**
	 * The int is not used; this form calls the message-only super constructor.
	 */
	public TextException2(String message, int ignored)
	{
		super(message);
	}
}
