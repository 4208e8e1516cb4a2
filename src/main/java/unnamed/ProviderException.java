/*
 * A reportable exception for provider failures that carries only a message.
 */
package unnamed;

public final class ProviderException extends ReportableException
{
    public ProviderException(final String msg) {
        super(msg);
    }
}
