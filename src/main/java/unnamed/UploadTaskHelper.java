package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.opera.android.ads.AdInstance2;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several unrelated callback interfaces. Each method serves one interface, and no state
 * is shared between them.
 */
public final class UploadTaskHelper implements JsonSerializer, LibraryVersionComponent.VersionExtractor<Context>, ListenerSet.Event, Predicate5,
        ImageLoader2.PriorityProvider {

    /**
     * Ordinals 3 to 6 map to true and 1, 2, 7 and 8 to false. Any other value, including 0, throws
     * NullPointerException.
     */
    public static boolean isSharedType(int kindOrdinal) {
        switch (kindOrdinal) {
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            case 7:
            case 8:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Example: seed 0, multiplier 31, key "a" (hashCode 97) gives 3007. Large products wrap around
     * silently, and a null key throws.
     */
    public static int hashCombine(int seed, int multiplier, String key) {
        return (key.hashCode() + seed) * multiplier;
    }

    /**
     * Only ordinals 1 to 4 have a name. Any other ordinal throws NullPointerException.
     */
    public static String sourceName(int kindOrdinal) {
        if (kindOrdinal != 1) {
            if (kindOrdinal != 2) {
                if (kindOrdinal != 3) {
                    if (kindOrdinal == 4) {
                        return "sp_video";
                    }
                    throw null;
                }
                return "sp_browser";
            }
            return "dialog";
        }
        return "default";
    }

    /** Prioritized is the tree's ImageLoader2.PriorityProvider (the same one member). */
    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Below that, or with no
        // ApplicationInfo, an empty string is returned.
        return (applicationInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    /** Writes a stored upload (ChunkUploadTasks.UploadResult) as AdHelper.parse reads it back. */
    @Override
    public JSONObject toJson(Object value) throws JSONException {
        ChunkUploadTasks.UploadResult upload = (ChunkUploadTasks.UploadResult) value;
        JSONObject json = new JSONObject();
        json.put("id", upload.id);
        json.put("priority", upload.priority);
        // The status is not written raw. It goes through TaskJsonCodec.toOrdinal first.
        json.put("status", TaskJsonCodec.toOrdinal(upload.status));
        Object param = upload.param;
        // The "param" and "result" keys are left out when null, and "md5" is left out when null or
        // empty.
        if (param != null) {
            json.put("param", param);
        }
        Object result = upload.result;
        if (result != null) {
            MenuEntry menuEntry = (MenuEntry) result;
            JSONObject resultJson = new JSONObject();
            resultJson.put("vid", menuEntry.id);
            resultJson.put("uploaded", menuEntry.enable);
            resultJson.put("url", menuEntry.subLabel);
            if (!TextUtils.isEmpty(menuEntry.label)) {
                resultJson.put("md5", menuEntry.label);
            }
            json.put("result", resultJson);
        }
        json.put("format", upload.format);
        return json;
    }

    /**
     * Firebase's shared executor for blocking work. The executors registrar's lazy field is package-private in the
     * served firebase-common; its component, which the container holds, hands out the same executor.
     */
    public Object onResult(ComponentContainer container) {
        return container.get(Qualified.qualified(Blocking.class, ScheduledExecutorService.class));
    }

    /** An analytics listener event (AppEvent is media3's AnalyticsListener) whose method does nothing. */
    @Override
    public void invoke(Object appEvent) {
        ((AnalyticsListener) appEvent).getClass();
    }

    /** `isValid()` is the tree's AdInstance2.isReady(): neither destroyed nor expired. */
    @Override
    public boolean test(Object value) {
        AdInstance2 ad = (AdInstance2) value;
        // A non-splash ad that is not loaded passes without a validity check. A splash ad or a
        // loaded ad passes only if isReady().
        return (ad.placement != AdPlacementType.SPLASH && !ad.state.loaded) || ad.isReady();
    }
}
