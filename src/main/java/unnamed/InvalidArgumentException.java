/*
 * An IllegalArgumentException subtype whose two constructors pass a message, and optionally a
 * cause, to super.
 */
package unnamed;

public class InvalidArgumentException extends IllegalArgumentException
{
    public InvalidArgumentException(String s)
    {
        super(s);
    }

    public InvalidArgumentException(String s, Throwable cause)
    {
        super(s, cause);
    }
}
