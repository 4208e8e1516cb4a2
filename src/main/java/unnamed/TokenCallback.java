package unnamed;

import androidx.annotation.Nullable;

public final class TokenCallback
    implements DeviceIdRequest.Callback {
  public final AccountManager2.TokenRequest owner;
  public final DeviceIdRequest expected;
  public final NewsFeedConfig2 request;

  public TokenCallback(AccountManager2.TokenRequest owner, DeviceIdRequest fetcher, NewsFeedConfig2 config) {
    this.owner = owner;
    expected = fetcher;
    request = config;
  }

  @Override
  public final void onDeviceId(@Nullable String deviceId) {
    AccountManager2.TokenRequest pending = owner;
    // The result is accepted if its fetcher is still the pending one.
    boolean accepted = pending.pendingFetcher == expected;
    NewsFeedConfig2 config = request;
    if (deviceId != null) {
      deviceId =
          AccountManager2.TokenRequest.applyToken(config, deviceId);
      // A non-null token from an older fetcher is also accepted while another fetch is pending,
      // but only if it is for the current config's edition.
      if (!accepted && pending.pendingFetcher != null) {
          NewsFeedConfig2 current = pending.currentConfig;
          accepted = current != null && config.endpoint.languageRegion.equals(current.endpoint.languageRegion);
      }
    }
    if (accepted) {
      // The pending fetcher is cleared before completing, so later results from it are dropped.
      pending.pendingFetcher = null;
      if (deviceId == null) {
        pending.complete(null);
      } else {
        pending.completeWith(config, deviceId);
      }
    }
  }
}
