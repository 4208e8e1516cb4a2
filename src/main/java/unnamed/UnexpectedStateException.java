/*
 * Unchecked exception that passes only its message to RuntimeException.
 */
package unnamed;

public final class UnexpectedStateException extends RuntimeException
{
    public UnexpectedStateException(String s)
    {
        super(s);
    }
}
