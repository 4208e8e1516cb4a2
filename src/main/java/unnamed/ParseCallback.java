package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.ads.AdsConfigManager;
import com.opera.android.ads.PidCallback;

import java.util.List;
import java.util.Map;

/**
 * Takes, on the main thread, the pair that AdResponseParser built for one waiting request of a pid
 * config answer. A parsed config is kept for its pid (in memory, and with the answer and its request
 * time in the ads preferences, where PidConfigCache.getPidConfig restores it) and clears the pid's
 * failed mark; an answer that parsed to nothing marks the pid failed. Every callback waiting on the
 * request then gets the config, or null.
 */
public final class ParseCallback implements ValueConsumer3 {
    public final PidCallback owner;
    @Nullable
    public final String data;
    public final Map.Entry request;
    public final long requestTime;

    public ParseCallback(PidCallback owner, @Nullable String data, Map.Entry request, long requestTime) {
        this.owner = owner;
        this.data = data;
        this.request = request;
        this.requestTime = requestTime;
    }

    @Override
    public final void accept(Object result) {
        AdsConfigManager.PidConfigCache cache = owner.cache;
        AdsConfigManager.PidKey key = (AdsConfigManager.PidKey) request.getKey();
        String pid = key.first.id;
        // A parser that failed hands over null, which counts as an answer without a config.
        AdResponse config = result == null ? null : ((AdsConfigManager.PidConfigCache.ConfigPair) result).first;
        if (config != null) {
            cache.pidConfigs.put(key, config);
            cache.failedPids.remove(pid);
            PrefFile.MmkvPreferences.MmkvEditor editor = AdsConfigManager.getAdsPreferences().new MmkvEditor();
            editor.putString("pid_config_data:" + pid, data);
            editor.putLong("pid_config_ts:" + pid, requestTime);
            editor.apply();
        } else {
            cache.failedPids.add(pid);
        }
        for (Object callback : (List) request.getValue()) {
            ((Consumer2) callback).accept(config);
        }
    }
}
