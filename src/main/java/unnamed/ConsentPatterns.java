package unnamed;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

/**
 * The anchors make the match cover the whole string, exactly four characters.
 */
public final class ConsentPatterns {

	/**
	 * Matches "1" followed by three flags, each one of n, N, y, Y or -.
	 */
	@NotNull
	public static final Regex CONSENT_FLAGS_PATTERN = new Regex("^[1][nNyY-][nNyY-][nNyY-]$");
}
