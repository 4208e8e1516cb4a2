package unnamed;

/**
 * The login dialog opened for a login with a given account: LoginActivity passes the account type
 * in the "account_type" argument, and the base dialog then goes straight to that account's login.
 */
public class AccountLoginDialog extends LoginDialogFragment2 {
}
