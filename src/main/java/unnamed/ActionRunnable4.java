/*
 * Runs one of several small actions on a target object, chosen by the integer type given at
 * construction; the target is cast to whatever class that case needs. Most cases forward a single
 * call, such as notifying a callback, handing the news feed backend to a consumer, or reporting
 * the current pager page. Type 9 downloads a URL. It loops over attempts, follows redirects and
 * spends retries. For endpoint-bound requests it updates shared endpoint state, and it posts the
 * final result to the timeout task's handler. Any type without a case does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.viewpager.widget.RtlViewPager;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.consent.ConsentManager;
import com.opera.android.custom_views.RoundView;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import j$.util.Objects;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class ActionRunnable4 implements Runnable {
    /**
     * Selects the case that run executes, so it must agree with the concrete class of target or
     * the cast in that case throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionRunnable4 (Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.type) {
            case 0:
                ((Boot.ProviderInstallCallback) this.target).onProviderInstalled();
                return;
            case 1:
                ConsentManager.Companion consentHolder = ConsentManager.Companion;
                // The backend is read from application state each time this runs, so the consumer
                // gets whichever instance is current at that moment.
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                ((Consumer2<NewsFeedBackend>) this.target).accept(backend);
                return;
            case 2:
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController) this.target);
                return;
            case 3:
                FeedNewsBrowserPage feedNewsBrowserPage = (FeedNewsBrowserPage) this.target;
                // The ready flag is set before the toolbar update so that the update already sees
                // the page as ready.
                feedNewsBrowserPage.isReady = true;
                feedNewsBrowserPage.updateToolbarVisibility();
                return;
            case 4:
                PagerController pagerController = (PagerController) this.target;
                RtlViewPager rtlViewPager = pagerController.viewPager;
                // Nothing is reported while the pager or its listener is not attached yet.
                if (rtlViewPager == null) {
                    return;
                }
                PageSelectionListener pageListener = pagerController.pageListener;
                if (pageListener == null) {
                    return;
                }
                pageListener.onPageSelected(rtlViewPager.getCurrentItem());
                return;
            case 5:
                ((NewsOptionsFragment) this.target).onCloseRequested(false);
                return;
            case 6:
                // Runs after the round view has drawn; the listener is expected to be a
                // RedPacketShareDialog, which the cast below requires.
                RoundView.DrawResultListener drawResultListener = ((RoundView) this.target).drawResultListener;
                if (drawResultListener != null) {
                    RedPacketShareDialog redPacketShareDialog = (RedPacketShareDialog) drawResultListener;
                    View view = redPacketShareDialog.rootView;
                    // Stops if the dialog's views have not been created yet or have been released,
                    // so no view lookup runs on a missing hierarchy.
                    if (view == null || redPacketShareDialog.receivedRoundView == null) {
                        return;
                    }
                    view.findViewById(ViewIds.red_packet_received_arrow).setVisibility(View.VISIBLE);
                    View receivedContainer = redPacketShareDialog.receivedContainer;
                    if (receivedContainer == null) {
                        return;
                    }
                    // The arrow is shown before the received container starts fading, with 600
                    // passed as the fade duration.
                    RedPacketShareDialog.fadeToDim(new RedPacketAnimListener(redPacketShareDialog), receivedContainer, 600);
                    return;
                }
                return;
            case 7:
                int defaultIndex = RecommendationLanguageChoiceFragment.DEFAULT_INDEX;
                ((CountryPopupAdapter) this.target).getClass();
                return;
            case 9:
                DownloadRequest3 request = (DownloadRequest3) this.target;
                // Builds a fresh timeout task and arms its timeout runnable, removing any pending
                // copy first so only one timeout is queued on the handler.
                TimeoutTask timeoutTask = new TimeoutTask(request.parserFactory);
                Handler handler = timeoutTask.handler;
                Runnable runnable = timeoutTask.timeoutRunnable;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, TimeoutTask.TIMEOUT_MS);
                AdEvent2 result;
                // Each pass makes one HTTP attempt. A success ends the loop, and a usable redirect
                // restarts it with the new URL without spending a retry. Any other failure spends
                // one retry, and the loop ends once no retries remain.
                while (true) {
                    // A new parser is created per attempt, so a header value stored on one attempt
                    // does not carry over to the next.
                    ParserHolder parser = request.parserFactory.create();
                    URLConnection connection = null;
                    InputStream inputStream = null;
                    try {
                        // Opens the connection wrapped with Firebase Performance instrumentation.
                        // Any exception from here to the parse, including a bad URL or a non-HTTP
                        // connection failing the cast below, lands in the catch as a code -2
                        // failure.
                        connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(request.url).openConnection());
                        ConnectionSetup.configure(connection, request);
                        int responseCode = ((HttpURLConnection) connection).getResponseCode();
                        // The parser decides which status codes count as success; only then is its
                        // header read and the body parsed into a Success.
                        if (parser.accepts(responseCode)) {
                            String headerName = parser.headerName();
                            if (headerName != null) {
                                parser.setHeaderValue(connection.getHeaderField(headerName));
                            }
                            inputStream = connection.getInputStream();
                            result = new AdEvent2.Success(parser.parse(inputStream));
                        } else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                            result = new AdEvent2.Failure(new HttpError(responseCode, connection.getHeaderField("Location")));
                        } else {
                            // For other codes the error body becomes the failure message, with
                            // "Unknown error." when the server sent no error stream.
                            inputStream = ((HttpURLConnection) connection).getErrorStream();
                            result = new AdEvent2.Failure(new HttpError(responseCode, inputStream == null ? "Unknown error." : IoUtils.readString(inputStream)));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        result = new AdEvent2.Failure(new HttpError.ConnectionError(-2, e.getMessage()));
                    } finally {
                        if (connection != null) {
                            ConnectionUtils.disconnect(connection);
                        }
                        StreamUtils.closeQuietly(inputStream);
                    }
                    boolean failed = result instanceof AdEvent2.Failure;
                    int requestType = request.type;
                    if (!failed) {
                        // After a successful type 2 request that updates the endpoint, the
                        // endpoint whose pattern matches the URL becomes current. If several
                        // match, the last one in enum order wins, because each match overwrites
                        // the previous one.
                        if (requestType == 2) {
                            int mode = EndpointRegistry.mode;
                            if (request.updatesEndpoint) {
                                // Remember the endpoint whose pattern matched the successful URL
                                for (EndpointRegistry.Endpoint endpoint : Arrays.asList(EndpointRegistry.Endpoint.values())) {
                                    if (UrlMatcher.matchesAny(request.url, Collections.singletonList(endpoint.urlPattern))) {
                                        if (!TextUtils.equals(EndpointRegistry.currentEndpoint, endpoint.key)) {
                                            EndpointRegistry.currentEndpoint = endpoint.key;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    if (requestType == 2) {
                        int mode = EndpointRegistry.mode;
                        // failureCount survives across attempts. The first failed type 2 attempt
                        // only counts; from the second on, every matching endpoint already present
                        // in failedEndpoints is flagged true and ActionCallback3 with type 7 runs
                        // over all endpoints.
                        if (++request.failureCount >= 2) {
                            // Mark the endpoints matching this URL as failed
                            for (EndpointRegistry.Endpoint endpoint : Arrays.asList(EndpointRegistry.Endpoint.values())) {
                                if (UrlMatcher.matchesAny(request.url, Collections.singletonList(endpoint.urlPattern))) {
                                    for (Map.Entry<EndpointRegistry.Endpoint, Boolean> entry : EndpointRegistry.failedEndpoints.entrySet()) {
                                        if (endpoint == entry.getKey()) {
                                            entry.setValue(Boolean.TRUE);
                                        }
                                    }
                                }
                            }
                            CollectionUtils.forEach(Arrays.asList(EndpointRegistry.Endpoint.values()), new ActionCallback3(request, 7));
                        }
                    }
                    // Only failures reach this point, because a success breaks out above.
                    HttpError httpError = (HttpError) ((AdEvent2.Failure) result).error;
                    RetryBudget redirects = timeoutTask.redirects;
                    if (httpError != null) {
                        int statusCode = httpError.statusCode;
                        if (statusCode == 302 || statusCode == 301) {
                            String location = httpError.getMessage();
                            // A redirect is followed only to an http or https Location while the
                            // redirect budget lasts. For example, with one redirect left, a 301 to
                            // an https URL drops the budget to 0 and retries that URL. A second
                            // redirect then falls through to the retry check.
                            if (URLUtil.isNetworkUrl(location) && redirects.remaining > 0) {
                                Objects.toString(redirects);
                                redirects.remaining--;
                                request.url = location;
                                continue;
                            }
                        }
                    }
                    // When retries run out, the loop ends with the last failure as the result.
                    RetryBudget retryCounter = request.retries;
                    if (retryCounter.remaining <= 0) {
                        break;
                    }
                    Objects.toString(retryCounter);
                    retryCounter.remaining--;
                    // Each retry restores the full redirect budget, so redirects are limited per
                    // attempt rather than per request.
                    redirects.remaining = redirects.max;
                }
                // The result is delivered through the timeout task's handler, on that handler's
                // thread, not on the thread that ran the download.
                handler.post(new DispatchRunnable17(12, timeoutTask, result));
                return;
        }
    }
}
