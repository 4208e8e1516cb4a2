package unnamed;

import androidx.annotation.Nullable;

public final class TokenCallback
    implements TokenFetcher.Callback {
  public final AccountManager2.TokenRequest owner;
  public final TokenFetcher expected;
  public final NewsFeedConfig2 request;

  public TokenCallback(AccountManager2.TokenRequest owner, TokenFetcher fetcher, NewsFeedConfig2 config) {
    this.owner = owner;
    expected = fetcher;
    request = config;
  }

  @Override
  public final void onTokenResult(@Nullable String str) {
    AccountManager2.TokenRequest pending = owner;
    // The result is accepted if its fetcher is still the pending one.
    boolean z = pending.pendingFetcher == expected;
    NewsFeedConfig2 config = request;
    if (str != null) {
      str =
          AccountManager2.TokenRequest.applyToken(config, str);
      // A non-null token from an older fetcher is also accepted while another fetch is pending,
      // but only if its source id matches the current config.
      if (!z && pending.pendingFetcher != null) {
          NewsFeedConfig2 current = pending.currentConfig;
          z = current != null && config.source.id.equals(current.source.id);
      }
    }
    if (z) {
      // The pending fetcher is cleared before completing, so later results from it are dropped.
      pending.pendingFetcher = null;
      if (str == null) {
        pending.complete(null);
      } else {
        pending.completeWith(config, str);
      }
    }
  }
}
