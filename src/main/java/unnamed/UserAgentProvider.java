/*
 * Supplies a user agent string through one getUserAgent method.
 */
package unnamed;

public interface UserAgentProvider {
	String getUserAgent();
}
