package unnamed;

/**
 * The account a login may go to directly (EnumSupport values 1 to 5: none, Facebook, Google, SMS,
 * Twitter). A login request names it by its code in the "account_type" extra.
 */
public final class AccountTypes {
	private AccountTypes() {
	}

	/** The "account_type" code of an account type: its ordinal, so 0 is none and 1 to 4 the accounts. */
	public static int code(int type) {
		return EnumSupport.ordinal(type);
	}
}
