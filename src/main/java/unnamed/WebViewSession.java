/*
 * Sets up ad measurement sessions, choosing by type. Type 0 wraps a WebView in a JavaScript-driven
 * HTML session and skips the base class's impression and click recording. Any other type opens a
 * native display session, sends its loaded event and leaves recording to the base class.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

public final class WebViewSession extends AdSessionTracker {

    @Override
    public void recordImpression() {
        switch(this.type){
            case 0:break;
            default:
                super.recordImpression();
        }
    }

    @Override
    public void recordClick() {
        switch(this.type){
            case 0:break;
            default:
                super.recordClick();
        }
    }

    public final int type;

    public WebViewSession(View view, String url, AdContext context, int type) {
        super(view, url, context);
        this.type = type;
    }

    @Override
    public final void init(View view, String url, AdContext context) {
        switch(type){
            case 0:
                // The view must be a WebView here, and any other view fails the cast.
                WebView webView = (WebView) view;
                CreativeKind impressionOwner = CreativeKind.DEFINED_BY_JAVASCRIPT;
                // getClass() on context throws NullPointerException if context is null, before any
                // session is built.
                context.getClass();
                SessionConfig adSessionConfig = SessionConfig.create(impressionOwner, ImpressionKind.BEGIN_TO_RENDER, EventOwner.JAVASCRIPT, EventOwner.NONE);
                MiscUtils.checkNotEmpty("Examplesoft", "Name is null or empty");
                MiscUtils.checkNotEmpty("1.13.6.1", "Version is null or empty");
                MiscUtils.checkNotNull(webView, "WebView is null");
                TrackedSession session = BaseResponseHandler.createSession(adSessionConfig, new SessionContext(new PolicyHolder(11), webView, null, null, url, SessionContextType.HTML));
                session.registerAdView(webView);
                adSession = session;
                session.start();
                break;
            default:
                CreativeKind impressionOwner1 = CreativeKind.NATIVE_DISPLAY;
                adSession = BaseResponseHandler.createNativeSession(impressionOwner1, url, context);
                // createNativeSession may return null, in which case no view is registered and no
                // loaded event is sent.
                if (adSession != null) {
                    TrackedSession session1 = adSession;
                    session1.registerAdView(view);

                    eventWrapper = MediaEventsPublisher.createForAdSession(session1);

                    TrackedSession session2 = adSession;
                    session2.start();

                    TrackedSession session3 = (impressionWrapper = AdEventsFactory.create(session2)).session;
                    MiscUtils.checkSession(session3);
                    MiscUtils.checkSessionState(session3);
                    // The loaded event may go out only once per session, and the flag is set only
                    // after publishing.
                    if (session3.loadedEventSent) {
                        throw new IllegalStateException("Loaded event can only be sent once");
                    }
                    CoroutineLauncher.publish(session3.agent.getTarget(), "publishLoadedEvent");
                    session3.loadedEventSent = true;
                }
                break;
        }
    }

    private final void onSessionStart() {}

    private final void onSessionEnd() {}
}
