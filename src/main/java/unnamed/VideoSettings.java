package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

/**
 * The video playback settings the feed players read: the user's autoplay choice, the network a video
 * would play over, the clip configuration the server sent (AppServices2) and the device's decoders.
 */
public final class VideoSettings {
    private static final String AUTO_FULLSCREEN_KEY = "video_auto_fullscreen";
    private static final String AUTO_QUALITY = "auto";
    private static Boolean hardwareDecoding;

    private VideoSettings() {
    }

    /** The user's autoplay setting. */
    public static boolean isAutoPlayEnabled() {
        return SettingsManager.getInstance().isVideoAutoplayEnabled();
    }

    /** Autoplay may start only over a connection that is not mobile data. */
    public static boolean isAutoPlayAllowed() {
        NetworkMonitor.NetworkStatus status = App.networkMonitor().getNetworkStatus();
        return status.isConnected() && !status.isMobile();
    }

    /** Short videos play in the list itself when the server's play style is 1. */
    public static boolean isInlinePlayback() {
        return AppServices2.getInstance().getConfig().shortVideoPlayStyle == 1;
    }

    /** The player picks its tracks itself while the preset quality is auto. */
    public static boolean isAdaptiveEnabled() {
        return AUTO_QUALITY.equals(AppServices2.getInstance().getPreset().videoQuality);
    }

    /** A preset quality other than auto lets the user pick a track by hand. */
    public static boolean isManualQualityEnabled() {
        return !isAdaptiveEnabled();
    }

    /** Whether a video watched to the end in fullscreen plays on in the list (kept in the social settings). */
    public static boolean isAutoFullscreen() {
        return App.cookieManager(PrefFile.SOCIAL_SETTINGS).getBoolean(AUTO_FULLSCREEN_KEY, true);
    }

    /** Whether the device has a hardware H.264 decoder. */
    public static synchronized boolean isHardwareDecoding() {
        if (hardwareDecoding == null) {
            boolean found = false;
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                        found |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? info.isHardwareAccelerated() : !info.getName().startsWith("OMX.google.");
                    }
                }
            }
            hardwareDecoding = found;
        }
        return hardwareDecoding;
    }
}
