package com.opera.android.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.webview.WebViewTab;

import java.util.ArrayDeque;
import java.util.HashMap;

import unnamed.DialogRequest;
import unnamed.GoBackEvent;
import unnamed.ManagedDialog;
import unnamed.Subscribe;
import unnamed.ThreadUtils;

/**
 * The browser behind the main activity's tabs, kept as a fragment without a view: it makes the tabs'
 * web views, shows the dialogs pages ask for one at a time, runs the file chooser, and pauses or resumes
 * the web views' timers with the activity.
 */
public class BrowserFragment extends Fragment {
    private static final int FILE_CHOOSER_REQUEST = 0x4b1;

    /** The engine and privacy mode of new tabs. */
    @NonNull
    public Browser.Type defaultType = Browser.Type.WebviewDirect;
    @NonNull
    public Browser.Mode defaultMode = Browser.Mode.Default;
    /** Engines chosen for single urls, ahead of the compression setting. */
    @NonNull
    public final HashMap<String, Browser.Type> typeOverrides = new HashMap<>();
    @NonNull
    public final FileChooserHandler fileChooserHandler = new FileChooserHandler();
    @Nullable
    public TabManager tabManager;
    public boolean resumed;

    private final ArrayDeque<PendingDialog> dialogs = new ArrayDeque<>();
    private boolean dialogShowing;
    @Nullable
    private Runnable scheduledUpdate;

    /** A listener that belongs to a tab's page; DispatchRunnable17 kind 11 tells that page a MwResult. */
    public interface Callback {
        @NonNull
        unnamed.TabPageFragment getOuter();
    }

    /** Posted when a tab's web view was replaced or removed, so the page showing it lays out again. */
    public static final class LayoutChangedEvent {
        @NonNull
        public final ArticleTabController tab;

        public LayoutChangedEvent(@NonNull ArticleTabController tab) {
            this.tab = tab;
        }
    }

    /** Refreshes what shows the active tab (its page's layout) once the tab's state settled. */
    public static final class ActiveTabUpdate implements Runnable {
        @NonNull
        public final ArticleTabController tab;

        public ActiveTabUpdate(@NonNull ArticleTabController tab) {
            this.tab = tab;
        }

        @Override
        public void run() {
            if (tab.active && !tab.destroyed) {
                EventDispatcher2.post(new LayoutChangedEvent(tab));
            }
        }
    }

    /** The page waiting for files from the chooser, answered when the chooser returns. */
    public static final class FileChooserHandler {
        @Nullable
        WebViewTab.FileChooserCallback pending;

        void deliver(int resultCode, @Nullable Intent data) {
            WebViewTab.FileChooserCallback callback = pending;
            pending = null;
            if (callback == null) return;
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            if (uri == null && resultCode == Activity.RESULT_OK && data != null && data.getClipData() != null
                    && data.getClipData().getItemCount() > 0) {
                uri = data.getClipData().getItemAt(0).getUri();
            }
            callback.onResult(uri != null ? uri.toString() : null, uri != null);
        }
    }

    private static final class PendingDialog {
        final BrowserTab tab;
        final DialogRequest request;

        PendingDialog(BrowserTab tab, DialogRequest request) {
            this.tab = tab;
            this.request = request;
        }
    }

    @NonNull
    public BrowserView createBrowserView(@NonNull ViewGroup container, @NonNull Browser.Type type,
            @NonNull Browser.Mode mode) {
        return new WebViewTab(container, type, mode);
    }

    /** Queues the dialog a tab asks for; dialogs show one after another while the activity is there. */
    public void showDialog(@NonNull BrowserTab tab, @NonNull DialogRequest request) {
        dialogs.addLast(new PendingDialog(tab, request));
        showNextDialog();
    }

    private void showNextDialog() {
        if (dialogShowing) return;
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded() || isStateSaved()) return;
        PendingDialog next = dialogs.pollFirst();
        if (next == null) return;
        if (next.tab.isDestroyed()) {
            next.request.cancel();
            showNextDialog();
            return;
        }
        ManagedDialog dialog = next.request.createDialog(activity, next.tab);
        DialogInterface.OnDismissListener chained = dialog.getOnDismissListener();
        dialog.setOnDismissListener(d -> {
            if (chained != null) chained.onDismiss(d);
            dialogShowing = false;
            showNextDialog();
        });
        dialogShowing = true;
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(getChildFragmentManager(), null);
        } else if (dialog instanceof Dialog) {
            ((Dialog) dialog).show();
        }
    }

    public void onWebViewChanged(@NonNull ArticleTabController tab) {
        EventDispatcher2.post(new LayoutChangedEvent(tab));
    }

    /** Runs the update on the main thread soon; a newer update replaces one still waiting. */
    public void scheduleUpdate(@NonNull Runnable update) {
        if (scheduledUpdate != null) ThreadUtils.cancelOnMainThread(scheduledUpdate);
        scheduledUpdate = update;
        ThreadUtils.postToMainThread(update);
    }

    /** Pauses or resumes the JavaScript timers of all web views with the browser. */
    public void setResumed(boolean resumed) {
        if (this.resumed == resumed) return;
        this.resumed = resumed;
        if (tabManager == null) return;
        for (ArticleTabController tab : tabManager.tabList) {
            BrowserView view = tab.tabHolder.webView;
            if (view instanceof WebViewTab) {
                // The timers are shared by every web view of the process, so one call covers all.
                WebView webView = ((WebViewTab) view).webView;
                if (resumed) webView.resumeTimers(); else webView.pauseTimers();
                return;
            }
        }
    }

    @Nullable
    public BaseBrowserPageFragment getCurrentPageFragment() {
        Fragment fragment = tabManager != null ? tabManager.getCurrentFragment() : null;
        return fragment instanceof BaseBrowserPageFragment ? (BaseBrowserPageFragment) fragment : null;
    }

    /** The fragment that starts the file chooser and gets its result. */
    @NonNull
    public Fragment getFileChooserHost() {
        return this;
    }

    /** Lets the user pick a file of the given types for a page; one pick at a time. */
    public static void chooseFiles(@Nullable String[] mimeTypes, boolean multiple,
            @NonNull WebViewTab.FileChooserCallback callback, @NonNull Fragment host,
            @NonNull FileChooserHandler handler, @Nullable Activity activity) {
        if (activity == null || !host.isAdded() || handler.pending != null) {
            callback.onResult(null, false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        handler.pending = callback;
        try {
            host.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
        } catch (RuntimeException e) {
            handler.pending = null;
            callback.onResult(null, false);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST) {
            fileChooserHandler.deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNextDialog();
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventDispatcher2.register(events);
    }

    @Override
    public void onDestroy() {
        EventDispatcher2.unregister(events);
        super.onDestroy();
    }

    private final Events events = new Events();

    /** What the browser does when pages ask for it on the event bus. */
    public final class Events {
        /** A url to open: it gets a browser page of its own, shown over the current screen. */
        @Subscribe
        public void onNavigation(@NonNull BrowserNavigation request) {
            android.os.Bundle args = BaseBrowserPageFragment.createArguments(request.url, request.title,
                    request.referrerUrl, request.target, request.origin, request.articleData, request.backDestInfo,
                    null, !request.foreground);
            if (args == null) return;
            ArticleBrowserPageFragment page = new ArticleBrowserPageFragment();
            page.setArguments(args);
            EventDispatcher2.post(new com.opera.android.ShowRequest(page, com.opera.android.ShowRequest.Mode.Add, -1,
                    unnamed.AnimResources.fragment_enter, unnamed.AnimResources.fragment_exit, null, null, false,
                    true, false, null));
        }

        /** A page asked to go back: its web view goes one entry back in its history. */
        @Subscribe
        public void onGoBack(@NonNull GoBackEvent event) {
            if (!(event.tab instanceof ArticleTabController)) return;
            BrowserView view = ((ArticleTabController) event.tab).getCurrentWebView();
            if (view instanceof WebViewTab && ((WebViewTab) view).webView.canGoBack()) {
                ((WebViewTab) view).webView.goBack();
            }
        }
    }
}
