package unnamed;

import androidx.annotation.NonNull;

/**
 * One value read as several types; the long, double and boolean getters throw
 * IllegalArgumentException when the value cannot be parsed.
 */
public interface ValueSource2 {

	/**
	 * Gets the string value
	 *
	 * @return The string value
	 */
	@NonNull String getStringValue();

	/**
	 * Declares no IllegalArgumentException, unlike the other numeric getters.
	 */
	int getIntValue();

	/**
	 * Gets the long value
	 *
	 * @return The long value
	 *
	 * @throws java.lang.IllegalArgumentException if the value cannot be parsed
	 */
	long getLongValue() throws IllegalArgumentException;

	/**
	 * Gets the double value
	 *
	 * @return The double value
	 *
	 * @throws java.lang.IllegalArgumentException if the value cannot be parsed
	 */
	double getDoubleValue() throws IllegalArgumentException;

	/**
	 * Gets the boolean value
	 *
	 * @return The boolean value
	 *
	 * @throws java.lang.IllegalArgumentException if the value cannot be parsed
	 */
	boolean getBooleanValue() throws IllegalArgumentException;
}
