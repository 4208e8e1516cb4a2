package unnamed;

/** This exception is thrown when a problem occurs during the running of the program. */
public class AppException extends RuntimeException
{
	/**
	 * Creates a new exception.
	 * @param message The detail message for this exception.
	 */
	public AppException( String message )
	{
		// The message becomes the detail message; being unchecked, throwers need no throws clause.
		super( message );
	}

	public AppException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
