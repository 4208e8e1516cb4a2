package unnamed;

/**
 * The account a login may go to directly (EnumSupport values 1 to 5: none, Facebook, Google, SMS,
 * Twitter). A login request names it by its code in the "account_type" extra.
 */
public final class AccountTypes {
    private AccountTypes() {
    }

    /**
     * The "account_type" code of an account type: its value, as FeedHost.startLogin puts it in the extra, so that a
     * request without the extra (read as 0) matches none and the dialog shows.
     */
    public static int code(int type) {
        return type;
    }
}
