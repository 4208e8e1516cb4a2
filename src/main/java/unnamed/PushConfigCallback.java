/*
 * Handles the answer to a host-config request for NewsHostResolver. On success it passes the
 * parsed hosts to the callback. It stores the "push_host" value in newsfeed preferences under a
 * key built from the resolver's settings, then caches the raw response under the request key. A
 * FallbackHostError is reported and, like a failed request, yields a null result.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import org.json.JSONObject;

public final class PushConfigCallback extends DrawStyle {
   public final NewsHostResolver resolver;
   public final NewsHostResolver.HostsCallback callback;
   public final String requestKey;

   public PushConfigCallback(NewsHostResolver resolver, NewsHostResolver.HostsCallback callback, String requestKey) {
      this.resolver = resolver;
      this.callback = callback;
      this.requestKey = requestKey;
   }

   @Override
   public final void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) {
      NewsHostResolver.HostsCallback callback = this.callback;
      NewsHostResolver resolver = this.resolver;

      try {
         // If parseConfig throws, the callback gets null instead, and neither the preference nor
         // the cache is written.
         callback.onHostsResult(resolver.parseConfig(json));
         long baseTime = Timing.baseTime;
         AppComponent component = App.component;
         AuthorizedDomainsConfig settings = resolver.settings;
         // With no "push_host" key the null fallback is stored.
         String pushHost = json.optString("push_host", null);
         // Remember the push log host per settings in the newsfeed preferences
         PrefFile.MmkvPreferences store = App.cookieManager(PrefFile.NEWSFEED);
         PrefFile.MmkvPreferences.MmkvEditor editor = store.new MmkvEditor();
         // The settings' toString is the key suffix, so each settings value keeps its own push
         // host.
         editor.putString("pps_log_base_url_" + settings.toString(), pushHost);
         editor.save(true);
         // The answer is kept in the resolver's HTTP cache under the request's key, where the next
         // host lookup reads it first.
         resolver.httpClient.cacheResponse(this.requestKey, response);
      } catch (NewsHostResolver.FallbackHostError error) {
         ErrorReporter.report(error);
         callback.onHostsResult(null);
      }

   }

   @Override
   public final void onError(@NonNull String message, boolean cancelled) {
      // Any request failure, cancelled or not, reports no hosts.
      this.callback.onHostsResult(null);
   }
}
