/*
 * Backs a system account type for the app, letting it create one account with a fixed name and
 * answer whether that account may be removed. Both actions first need App.appContext set and
 * VersionUtils.isSupported to accept it. Credentials, tokens, features and properties are not
 * supported, and those calls throw UnsupportedOperationException.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import com.opera.android.App;

public final class OperaAuthenticator extends AbstractAccountAuthenticator {

  public OperaAuthenticator(Context context) {
    super(context);
  }

  @Override
  public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
      String authTokenType, String[] requiredFeatures, Bundle options)
      throws NetworkErrorException {
    Context context = App.appContext;
    if (context == null || !VersionUtils.isSupported(context)) {
      throw new UnsupportedOperationException();
    }
    // Every added account gets the same fixed name; only the type comes from the caller.
    final Account account = new Account("com.news.app.global.es", accountType);

    AccountManager mAccountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
    // No password or user data is stored. If the account manager is missing or refuses the
    // account, for example because one with that name and type already exists, the call throws
    // UnsupportedOperationException.
    if (mAccountManager != null && mAccountManager.addAccountExplicitly(account, null, null)) {
      // The name and type go back in the caller's options bundle; with null options the method
      // returns null.
      if (options != null) {
        options.putString(AccountManager.KEY_ACCOUNT_NAME, "com.news.app.global.es");
        options.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
      }
    } else {
      throw new UnsupportedOperationException();
    }
    return options;
  }

  @Override
  public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
      Bundle options) throws NetworkErrorException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
      throws NetworkErrorException {
    Bundle result = new Bundle();

    Context context = App.appContext;
    // Removal is allowed only under the same check that addAccount needs, so an unset context
    // refuses removal.
    boolean allow = context != null && VersionUtils.isSupported(context);
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, allow);

    return result;
  }

  @Override
  public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
      String authTokenType, Bundle options) throws NetworkErrorException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final String getAuthTokenLabel(String authTokenType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
      String[] features) throws NetworkErrorException {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
      String authTokenType, Bundle options) throws NetworkErrorException {
    throw new UnsupportedOperationException();
  }
}
