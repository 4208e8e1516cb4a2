package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * A WebView holding the Dailymotion embed player, driven through its JavaScript API.
 *
 * Commands given to callPlayerMethod are queued and sent by a flush (SwitchRunnable id 5) once the
 * player reported "apiready"; mute, controls and load are throttled to one per second, play and
 * pause wait for "playback_ready", and the like/watch-later notifications wait for
 * "loadedmetadata". The player reports events through the "dmpNativeBridge" JavaScript interface as
 * url-encoded messages ("event=seeked&time=12.5"); each message is parsed on the main thread by
 * TaskRunnable5 (kind 3), which updates the state fields, tells the event listener and then posts
 * updateTask.
 */
public class DailyMotionWebView extends WebView implements PlayerEventSource {

    public static final String DEFAULT_BASE_URL = "https://www.dailymotion.com/embed/";

    /** One queued player call: a method name and its arguments. */
    public static final class Command {
        @NonNull
        public final String name;
        @NonNull
        public final Object[] args;

        public Command(@NonNull String name, @NonNull Object[] args) {
            this.name = name;
            this.args = args;
        }
    }

    /** Commands not sent yet, oldest first; a newer command replaces a queued one of the same name. */
    public final ArrayList<Command> pendingCommands = new ArrayList<>();
    /** True once the player's JavaScript API is ready; nothing is sent before. */
    public boolean queueReady;
    /** True once the player can take play and pause. */
    public boolean commandsPaused;
    /** True once the current video's metadata is loaded; like/watch-later notifications wait for it. */
    public boolean suppressNotify;
    public long lastMuteTime;
    public long lastControlsTime;
    public long lastLoadTime;
    /** Sends the queued commands; posted again while commands stay queued. */
    public final Runnable flushRunnable = new SwitchRunnable(this, 5);
    /** Posted after each player event: copies the reported state into the queue flags, then flushes. */
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            queueReady = isApiReady;
            commandsPaused = isPlaybackReady;
            suppressNotify = isMetadataLoaded;
            flushRunnable.run();
        }
    };

    /** Whether the one-time player setup (PlayerSetupTask) was started. */
    public boolean configured;
    /** Set together with configured by the subclass; kept for the lifetime of the view. */
    @Nullable
    public Object policy;

    // State reported by the player's events (written by TaskRunnable5 kind 3).
    public boolean isPaused = true;
    public boolean isPlaying;
    public boolean isApiReady;
    public boolean isPlaybackReady;
    public boolean isMetadataLoaded;
    public boolean isInteracting;
    /** Position and buffered time in seconds. */
    public float position;
    public float bufferedTime;
    public float volume = 1f;
    @Nullable
    public String quality;
    @Nullable
    public PlayerEventSource.Listener eventListener;
    /** The JavaScript bridge the player's events come through; set by loadPlayer. */
    @Nullable
    public Object controller;

    private float duration;
    @Nullable
    private String mediaId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DailyMotionWebView(@NonNull Context context) {
        this(context, null);
    }

    public DailyMotionWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Duration of the current video in seconds, as the last "durationchange" reported it. */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /** The id of the video last given to "load", or null. */
    @Nullable
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public void setEventListener(@Nullable PlayerEventSource.Listener listener) {
        this.eventListener = listener;
    }

    /**
     * Loads the player page: baseUrl plus the query parameters (with api=nativeBridge and the app's
     * package added), requested with the given headers.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadPlayer(@Nullable String baseUrl, @NonNull Map<String, ?> params,
                           @NonNull Map<String, String> headers) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        setBackgroundColor(Color.BLACK);
        controller = new Bridge();
        addJavascriptInterface(controller, "dmpNativeBridge");

        StringBuilder url = new StringBuilder(baseUrl != null ? baseUrl : DEFAULT_BASE_URL);
        url.append("?app=").append(android.net.Uri.encode(getContext().getPackageName()));
        url.append("&api=nativeBridge");
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            url.append('&').append(android.net.Uri.encode(entry.getKey()))
                    .append('=').append(android.net.Uri.encode(String.valueOf(entry.getValue())));
        }
        loadUrl(url.toString(), headers);
    }

    /**
     * Queues a player call and flushes the queue at once. A queued call of the same name is
     * dropped, so only the newest "load" or "volume" is sent.
     */
    public void callPlayerMethod(@NonNull String name, Object... args) {
        if ("load".equals(name) && args.length > 0 && args[0] instanceof Map) {
            Object video = ((Map<?, ?>) args[0]).get("video");
            mediaId = video != null ? video.toString() : null;
        }
        Iterator<Command> iterator = pendingCommands.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().name.equals(name)) {
                iterator.remove();
            }
        }
        pendingCommands.add(new Command(name, args != null ? args : new Object[0]));
        flushRunnable.run();
    }

    /**
     * Runs player.NAME(ARGS) in the page at once. Strings are quoted, numbers and booleans written
     * as they are, anything else passed as JSON.
     */
    public void sendCommand(@NonNull String name, Object... args) {
        StringBuilder js = new StringBuilder("javascript:player.");
        js.append(name).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                Object arg = args[i];
                if (arg instanceof String) {
                    js.append(JSONObject.quote((String) arg));
                } else if (arg instanceof Number || arg instanceof Boolean) {
                    js.append(arg);
                } else if (arg instanceof Map) {
                    js.append("JSON.parse(").append(JSONObject.quote(new JSONObject((Map<?, ?>) arg).toString()))
                            .append(')');
                } else {
                    js.append(arg == null ? "null" : JSONObject.quote(arg.toString()));
                }
            }
        }
        js.append(')');
        loadUrl(js.toString());
    }

    public void pause() {
        callPlayerMethod("pause");
    }

    /** volume runs from 0 to 1. */
    public void setVolume(float volume) {
        callPlayerMethod("volume", volume);
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (getHandler() != null) {
            getHandler().removeCallbacks(flushRunnable);
            getHandler().removeCallbacks(updateTask);
        }
        pendingCommands.clear();
        eventListener = null;
        loadUrl("about:blank");
        super.destroy();
    }

    /** Receives the player's events on a binder thread and hands them to the main thread. */
    private final class Bridge {
        @JavascriptInterface
        public void triggerEvent(String message) {
            if (message != null) {
                mainHandler.post(new TaskRunnable5(3, DailyMotionWebView.this, message));
            }
        }
    }
}
