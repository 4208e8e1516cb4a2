package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the activity settings fetched for one configuration generation of the operating
 * activities manager. An answer for an older generation is dropped. New settings replace the
 * manager's, are stored for the next start (token, update types, interval, events), and the next
 * refresh is scheduled from them.
 */
public final class ConfigResponseCallback {
    public final OperatingActivitiesManager manager;
    public final int generation;

    public ConfigResponseCallback(OperatingActivitiesManager manager, int generation) {
        this.manager = manager;
        this.generation = generation;
    }

    public final void deliver(@Nullable ActivitySettings settings) {
        OperatingActivitiesManager manager = this.manager;
        if (generation != manager.generation) {
            return;
        }
        manager.fetching = false;
        if (settings == null) {
            return;
        }
        manager.settings = settings;
        manager.dataChanged = true;

        JSONArray events = new JSONArray();
        try {
            for (EventInterval event : settings.events) {
                events.put(new JSONObject().put("eventType", event.eventType).put("interval", event.interval));
            }
        } catch (JSONException ignored) {
            events = new JSONArray();
        }
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.OPERATING_ACTIVITIES);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putString("token", settings.token);
        editor.putString("update_type", TextUtils.join(",", settings.updateTypes));
        editor.putInt("update_time", settings.updateInterval);
        editor.putString("events", events.toString());
        editor.save(true);

        manager.scheduleRefresh();
    }
}
