package unnamed;

/** Bus event: web view crashed (BaseEventRouter subscribes to it by class). */
public final class WebViewCrashedEvent {
}
