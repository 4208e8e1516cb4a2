/*
 * Decides whether a network request record is fit to log. It checks the URL, an optional domain
 * whitelist taken from app resources, scheme, user info, port, HTTP method, timeouts, content
 * length and limits. Each rejection traces through the shared logger and returns false. The only
 * path to true needs a known method, a positive content length and a positive sample limit, plus a
 * connect timeout being present.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.net.URI;

public final class PerfUrlValidator extends EventValidatorBase {
  public static final PerfLogger LOGGER = PerfLogger.getInstance();
  public final Context context;
  public final RequestParams config;

  public PerfUrlValidator(RequestParams requestParams, Context context) {
    this.context = context;
    this.config = requestParams;
  }

  @Override
  public final boolean isValid() {
    RequestParams params = this.config;
    String url = params.getUrl();
    // A null or all-whitespace URL is rejected before parsing.
    boolean urlMissing = url == null ? true : url.trim().isEmpty();
    PerfLogger logger = LOGGER;
    if (urlMissing) {
      logger.trace();
      return false;
    }
    String s = params.getUrl();
    RequestParams.Method method = null;
    URI uri;
    if (s != null) {
      try {
        // URI.create throws IllegalArgumentException on malformed input, which here becomes a null
        // uri and then a rejection.
        uri = URI.create(s);
      } catch (IllegalArgumentException | IllegalStateException e) {
        logger.warn("getResultUrl throws exception %s", e.getMessage());
        uri = null;
      }
    } else {
      uri = null;
    }
    if (uri == null) {
      logger.trace();
      return false;
    }
    Context context = this.context;
    Resources resources = context.getResources();
    int identifier = resources.getIdentifier("firebase_performance_whitelisted_domains", "array", context.getPackageName());
    // The whitelist applies only when the app defines this string-array resource. Otherwise any
    // host may pass this stage.
    if (identifier != 0) {
      PerfLogger.getInstance().flush();
      // Loaded once into a static field and reused on later calls, even by other instances.
      if (ViewModelScope.whitelistedDomains == null) {
        ViewModelScope.whitelistedDomains = resources.getStringArray(identifier);
      }
      String host = uri.getHost();
      // A URI without a host skips the whitelist here, but the host check below still rejects it.
      if (host != null) {
        boolean allowed = false;
        for (String domain : ViewModelScope.whitelistedDomains) {
          // Substring match. For example, domain "b.c" admits hosts "a.b.c" and also "xb.c".
          if (host.contains(domain)) {
            allowed = true;
            break;
          }
        }
        if (!allowed) {
          uri.toString();
          logger.trace();
          return false;
        }
      }
    }
    String host = uri.getHost();
    // Hosts longer than 255 characters are rejected.
    if (host != null && !host.trim().isEmpty() && host.length() <= 255) {
      String scheme = uri.getScheme();
      if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
        logger.trace();
        return false;
      }
      // Any user-info part, such as "user@" before the host, rejects the URL.
      if (uri.getUserInfo() == null) {
        int port = uri.getPort();
        // -1 means no port was given and is allowed. Any other value at or below zero is rejected.
        if (port != -1 && port <= 0) {
          logger.trace();
          return false;
        }
        if (params.hasMethod()) {
          method = params.getMethod();
        }
        if (method != null && method != RequestParams.Method.HTTP_METHOD_UNKNOWN) {
          // A connect timeout, if set, must be positive, while the read and request timeouts below
          // may be zero.
          if (params.hasConnectTimeout() && params.getConnectTimeout() <= 0) {
            logger.trace();
            return false;
          }
          if (params.hasReadTimeout() && params.getReadTimeout() < 0L) {
            logger.trace();
            return false;
          }
          if (params.hasRequestTimeout() && params.getRequestTimeout() < 0L) {
            logger.trace();
            return false;
          }
          // Without a positive content length, the record is rejected even when everything else is
          // valid.
          if (params.hasContentLength() && params.getContentLength() > 0L) {
            if (params.hasDataLimit() && params.getDataLimit() < 0L) {
              logger.trace();
              return false;
            }
            if (params.hasRecordLimit() && params.getRecordLimit() < 0L) {
              logger.trace();
              return false;
            }
            // A set sample limit must be positive, and a connect timeout must also be present,
            // before the record is accepted.
            if (params.hasSampleLimit() && params.getSampleLimit() > 0L) {
              if (!params.hasConnectTimeout()) {
                logger.trace();
                return false;
              }
              return true;
            }
            logger.trace();
            return false;
          }
          logger.trace();
          return false;
        }
        params.getMethod().toString();
        logger.trace();
        return false;
      }
      logger.trace();
      return false;
    }
    logger.trace();
    return false;
  }
}
