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
        ApplicationInfo i = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Below that, or with no
        // ApplicationInfo, an empty string is returned.
        return (i == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(i.minSdkVersion);
    }

    /** Writes a stored upload (ChunkUploadTasks.UploadResult) as AdHelper.parse reads it back. */
    @Override
    public JSONObject toJson(Object yVar) throws JSONException {
        ChunkUploadTasks.UploadResult jVar = (ChunkUploadTasks.UploadResult) yVar;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", jVar.id);
        jSONObject.put("priority", jVar.priority);
        // The status is not written raw. It goes through TaskJsonCodec.toOrdinal first.
        jSONObject.put("status", TaskJsonCodec.toOrdinal(jVar.status));
        Object obj = jVar.param;
        // The "param" and "result" keys are left out when null, and "md5" is left out when null or
        // empty.
        if (obj != null) {
            jSONObject.put("param", obj);
        }
        Object obj2 = jVar.result;
        if (obj2 != null) {
            MenuEntry menuEntry = (MenuEntry) obj2;
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("vid", menuEntry.id);
            jSONObject2.put("uploaded", menuEntry.enable);
            jSONObject2.put("url", menuEntry.subLabel);
            if (!TextUtils.isEmpty(menuEntry.label)) {
                jSONObject2.put("md5", menuEntry.label);
            }
            jSONObject.put("result", jSONObject2);
        }
        jSONObject.put("format", jVar.format);
        return jSONObject;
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
    public boolean test(Object obj) {
        AdInstance2 bVar = (AdInstance2) obj;
        // A non-splash ad that is not loaded passes without a validity check. A splash ad or a
        // loaded ad passes only if isReady().
        return (bVar.placement != AdPlacementType.SPLASH && !bVar.state.loaded) || bVar.isReady();
    }
}
