/*
 * IllegalStateException built from either a message or a cause.
 */
package unnamed;

public final class IllegalStateWrapperException extends IllegalStateException
{
    public IllegalStateWrapperException(String message)
    {
        super(message);
    }

    public IllegalStateWrapperException(Throwable cause)
    {
        super(cause);
    }
}
