/*
 * Loads HTML into a web page, optionally injecting a script that navigates to a FINISHED URL once
 * the page's load event fires, then posts a delayed follow-up task on the main thread. A feature
 * flag decides the injection; with it off the HTML passes through unchanged.
 */
package unnamed;

import android.content.Context;

public final class ExportWebView extends BaseWebPage {

    public final WebViewController.WebViewCallback pageListener;
    public boolean loaded = false;
    public int retryCount;
    public boolean finished;
    public boolean cancelled;

    public ExportWebView(Context context, WebViewController.WebViewCallback pageListener, ClientConfig2 callback, WebPageEvents.Callback outer) {
        super(context, callback, outer);
        this.pageListener = pageListener;
    }

    @Override
    public final void loadHtmlContent(String data, PageRequest provider, ResourceInfo pageUrl) {
        String source = AdxFeatureFlags.EXPORT_FINISH_SCRIPT.get().booleanValue()
                ? UiUtils.injectScriptIntoHtml("function onExportPageLoaded() {    window.location = 'operaadx://FINISHED';}window.addEventListener('load', function() {    onExportPageLoaded();}, false);", data)
                : data;
        // The delayed task is posted after every load, whether or not the script was injected.
        super.loadHtmlContent(source, provider, pageUrl);

        // Follow-up task on the main thread, two seconds after loading starts.
        ThreadPools2.mainHandler.postDelayed(new DispatchRunnable2(this, 14), 2000);
    }

    public static final class ExportSettings extends ViewHost {

        public static final int DEFAULT_MODE = 0;

        public boolean visible;
        public long lastUpdate;

        public ExportSettings(Context context) {
            super(context);
        }
    }

}
