/*
 * One Runnable type that runs unrelated deferred actions, chosen by `kind` and applied to
 * `target`. Each case casts `target` to the type it expects, so a target that does not match its
 * kind throws ClassCastException. Kinds with no case, such as 1 and 13, do nothing. Kinds 9 and 14
 * keep themselves going: 9 calls schedule() again after draining its queue, and 14 reposts a new
 * runnable of the same kind.
 */
package unnamed;

import android.text.TextUtils;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.opera.android.MainActivity;
import com.opera.android.consent.ConsentManager;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

import java.lang.ref.Reference;
import java.util.Locale;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the switch case; `target` must have the type that case casts to.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object receiver = target;
        switch (kind) {
            case 0 -> ((AdxAdProvider.AdxBaseRequest) receiver).loadAd();


            case 2 -> {
                EmbedPlayerController listener = ((DailyMotionPlayerView) receiver).listener;
                // State 3 is set only when a listener is attached to the player view.
                if (listener != null) listener.setState(3);
            }

            case 3 -> DtbOmSdkSessionManager.e((DtbOmSdkSessionManager) receiver);

            case 4 -> {
                StartupInstallFragment.InstallState installState = StartupInstallFragment.state;
                ((StartupInstallFragment) receiver).finishInstall(true);
            }

            case 5 -> ((PageRefresher) receiver).host.page.reload();

            case 6 -> {
                boolean flag = MainActivity.initialized;
                MainActivity activity = (MainActivity) receiver;
                activity.getClass();
                ConsentManager manager = ConsentManager.getInstance();
                ConsentManager.Placement placement = ((ConsentManager.Placement) null).MAIN_UI;
                manager.getClass();
                // Asks ConsentManager for consent at the MAIN_UI placement with a fresh callback
                // and both flags false.
                manager.requestConsent(activity, new ConsentManager.ConsentCallback(null), placement, false, false);
            }


            case 7 -> {
                KeyboardHost host = ((KeyboardHost.Holder) receiver).outer;
                // Checked when the runnable runs, so the keyboard is not shown for an input view
                // that has been hidden in the meantime.
                if (host.inputView.isShown()) ViewUtils.showKeyboard(host.inputView);
            }

            case 8 -> {
                FeedRefresher owner = (FeedRefresher) receiver;
                owner.getClass();
                ResultConsumer consumer = new ResultConsumer(owner, 2);
                // Posts a ResultConsumer of kind 2 for the owner through its dispatcher.
                owner.dispatcher.post(consumer, false);
            }

            case 9 -> {
                AdAdapterBase.AdCleaner.CleanupTask cleaner = (AdAdapterBase.AdCleaner.CleanupTask) receiver;
                // Cleared before the queue is drained; schedule() is called again once the drain
                // loop ends.
                cleaner.scheduled = false;
                while (true) {
                    Reference reference = AdAdapterBase.AdCleaner.queue.poll();
                    if (reference == null) break;
                    AdAdapterBase.AdLoadRequest request = ((AdAdapterBase.AdCleaner.RequestReference) reference).request;
                    // For each lost request whose reference still names one: fail it, drop it from
                    // the active set, and run a report once per key built from the adapter tags;
                    // for example, tag "a" and subTag "b" give the suffix "[a][b]".
                    if (request != null) {
                        request.fail("!!! request lost !!!", false, false);
                        AdAdapterBase.AdLoadRequest.active.remove(request);
                        Locale locale = Locale.US;
                        AdAdapterBase adapter = request.adapter;
                        String s = String.format(locale, "[%s][%s]", adapter.tag, adapter.subTag);
                        PrefsHelper.runIfNotApplied(PrefFile.ADS, "last_app_ver_for_reported_lost_request_".concat(s), new MultiActionRunnable(s, 8));
                    }
                }
                cleaner.schedule();
            }

            case 10 -> ((FeedItemHolder.Section) receiver).refresh();

            case 11 -> {
                int centeredWidth = SearchToolbarFragment.CENTERED_TEXT_MAX_WIDTH;
                SearchToolbarFragment fragment = (SearchToolbarFragment) receiver;
                if (fragment.isViewReady()) {
                    SearchEngineManager.getInstance().update();
                    TextUtils.isEmpty(SearchEngineManager.getInstance().currentName);
                    fragment.updateSearchHint();
                }
            }

            case 12 -> {
                ReloadableFragment fragment = (ReloadableFragment) receiver;
                // Refreshes only while the fragment has a view and is not stopped.
                if (fragment.getView() != null && !fragment.stopped) fragment.refreshContent();
            }





            case 14 -> {
                ExportWebView export = (ExportWebView) receiver;
                // Retry loop: nothing happens once the export has finished or been cancelled.
                if (!export.finished && !export.cancelled) {
                    int retryCount = export.retryCount;
                    ExportWebView.ExportSettings settings = export.webView;
                    if (retryCount < 3) {
                        int mode = ((ExportWebView.ExportSettings) null).DEFAULT_MODE;
                        settings.getClass();
                        long elapsed = System.currentTimeMillis() - settings.lastUpdate;
                        // At least 2000 ms since the last update: resume, then repost with delay
                        // 2^retryCount × 2000 computed before the increment, giving 2000, 4000 and
                        // 8000 ms for retries 0, 1 and 2.
                        if (elapsed >= 2000L) {
                            settings.onResume();
                            DispatchRunnable2 runnable = new DispatchRunnable2(export, 14);
                            long delay = (long) (Math.pow(2.0, export.retryCount) * 2000.0);
                            ThreadPools2.mainHandler.postDelayed(runnable, delay);
                            export.retryCount++;
                        } else {
                            DispatchRunnable2 runnable = new DispatchRunnable2(export, 14);
                            // Too soon: wait out the rest of the 2000 ms window; for example, with
                            // 500 ms elapsed the repost comes after 1500 ms.
                            ThreadPools2.mainHandler.postDelayed(runnable, 2000L - elapsed);
                        }
                    } else {
                        // After three retries, JavaScript is turned off, loading stops and the
                        // page listener, if any, is told the export failed.
                        settings.getSettings().setJavaScriptEnabled(false);
                        settings.stopLoading();
                        WebViewController.WebViewCallback callback = export.pageListener;
                        if (callback != null) callback.onFailed();
                    }
                }
            }

            case 15 -> ((com.applovin.impl.h3) receiver).notifyDataSetChanged();

        }
    }
}
