package com.opera.android.news.social.media.thirdparty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.Locale;

import okhttp3.OkHttpClient;
import unnamed.EmbedPlayerController;
import unnamed.EmbedPlayerJsInterface;
import unnamed.EmbedWebViewClient;
import unnamed.FeedEntry;
import unnamed.PlaybackListener;
import unnamed.VideoPlayer3;

/**
 * Plays a video of a third-party source (a {@link FeedEntry} of the feed config) in a WebView: the
 * source's player page (its url template with the video id) is loaded, its script is injected (or
 * served in place of the intercepted url) and the page's media events come back through
 * {@link EmbedPlayerJsInterface}, which posts them to the controller on the main thread.
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public class EmbedPlayerView extends WebView implements VideoPlayer3 {
    public static final String BRIDGE_NAME = "embedPlayer";

    /** Ties the first video element of the page to the bridge, when the source's own script can't be had. */
    private static final String FALLBACK_SCRIPT = "(function(){var b=window." + BRIDGE_NAME + ";if(!b)return;"
            + "function hook(v){if(v.__embedHooked)return;v.__embedHooked=true;"
            + "var e={playing:'onPlaying',loadstart:'onLoadStart',loadeddata:'onLoadedData',canplay:'onCanPlay',"
            + "loadedmetadata:'onLoadedMetaData',seeked:'onSeeked',progress:'onProgress',play:'onPlay',pause:'onPause',"
            + "waiting:'onWaiting',ended:'onEnded'};"
            + "Object.keys(e).forEach(function(k){v.addEventListener(k,function(){b[e[k]]();});});"
            + "v.addEventListener('timeupdate',function(){b.onTimeUpdate(Math.floor(v.currentTime));});"
            + "v.addEventListener('durationchange',function(){if(isFinite(v.duration))b.onDurationChange(Math.floor(v.duration));});"
            + "v.addEventListener('error',function(){b.onError(v.error&&v.error.message?v.error.message:'media error');});}"
            + "function scan(){var v=document.querySelector('video');if(v){hook(v);return true;}return false;}"
            + "if(!scan()){var o=new MutationObserver(function(){if(scan())o.disconnect();});"
            + "o.observe(document.documentElement,{childList:true,subtree:true});}})();";

    @Nullable
    public final FeedEntry entry;
    @NonNull
    public final OkHttpClient httpClient;
    /** The feed player's controller; the page's events drive it. */
    @Nullable
    public EmbedPlayerController controller;
    /** Told when the page starts playback. */
    @Nullable
    public PlaybackListener playbackListener;
    /** True from the page's "canplay" until an error. */
    public volatile boolean ready;
    public volatile long durationMs;
    @Nullable
    private String mediaId;

    public EmbedPlayerView(@NonNull Context context, @Nullable FeedEntry entry) {
        super(context);
        this.entry = entry;
        this.httpClient = App.okHttpClient();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new EmbedWebViewClient(this));
        addJavascriptInterface(new EmbedPlayerJsInterface(this), BRIDGE_NAME);
    }

    /** Runs the task on the main thread through the view's queue. */
    public static void post(@NonNull EmbedPlayerView view, @NonNull Runnable task) {
        view.post(task);
    }

    @NonNull
    public static String getFallbackScript(@NonNull EmbedPlayerView view) {
        return FALLBACK_SCRIPT;
    }

    private void runOnVideo(@NonNull String statement) {
        evaluateJavascript("(function(){var v=document.querySelector('video');if(v){" + statement + "}})();", null);
    }

    @Override
    public void initialize() {
        runOnVideo("v.currentTime=0;v.play();");
    }

    @Override
    public void start() {
        runOnVideo("v.play();");
    }

    @Override
    public void pause() {
        runOnVideo("v.pause();");
    }

    @Override
    public boolean isPlaying() {
        return controller != null && controller.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        runOnVideo(String.format(Locale.US, "v.currentTime=%.3f;", positionMs / 1000.0));
    }

    @Override
    public long getVideoDuration() {
        return ready ? durationMs : 0;
    }

    @Override
    public void setVolume(float volume) {
        runOnVideo(String.format(Locale.US, "v.volume=%.3f;v.muted=%b;", volume, volume <= 0f));
    }

    @Override
    public void setListenerMux(@Nullable EmbedPlayerController listenerMux) {
        controller = listenerMux;
    }

    @Override
    public void destroy() {
        controller = null;
        playbackListener = null;
        removeJavascriptInterface(BRIDGE_NAME);
        stopLoading();
        super.destroy();
    }

    /** Loads the source's player page for the video unless it is loaded already; true when a load was issued. */
    @Override
    public boolean isCurrentMedia(@NonNull String mediaId) {
        if (mediaId.equals(this.mediaId) || entry == null || entry.urlTemplate == null)
            return false;
        this.mediaId = mediaId;
        ready = false;
        durationMs = 0;
        loadUrl(entry.urlTemplate.replace("$ID", mediaId));
        return true;
    }

    @Nullable
    @Override
    public String getMediaId() {
        return mediaId;
    }
}
