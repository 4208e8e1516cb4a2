package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operating-activities configuration sent by the server: the token, which update types
 * refresh, the refresh intervals in minutes, per-event intervals, the values of known activities
 * by id and the optional task panel.
 */
public final class ActivitySettings {

    @NonNull
    public final String token;

    @NonNull
    public final List<Integer> updateTypes;

    public final int updateInterval;

    public final int defaultUpdateInterval;

    @NonNull
    public final List<EventInterval> events;

    @NonNull
    public final Map<String, Object> activityIds;

    @Nullable
    public final TaskPanelData taskPanel;

    public ActivitySettings(@NonNull String token, @NonNull List<Integer> updateTypes, int updateInterval,
            int defaultUpdateInterval, @NonNull List<EventInterval> events, @NonNull Map<String, ?> activityIds,
            @Nullable TaskPanelData taskPanel) {
        this.token = token;
        this.updateTypes = new ArrayList<>(updateTypes);
        this.updateInterval = updateInterval;
        this.defaultUpdateInterval = defaultUpdateInterval;
        this.events = new ArrayList<>(events);
        this.activityIds = new HashMap<>(activityIds);
        this.taskPanel = taskPanel;
    }

    /** Parses a status-0 response; the keys are the ones the manager keeps in its prefs. */
    @NonNull
    public static ActivitySettings fromJson(@NonNull JSONObject json) throws JSONException {
        ArrayList<Integer> types = new ArrayList<>();
        JSONArray typeArray = json.optJSONArray("update_type");
        if (typeArray != null) {
            for (int i = 0; i < typeArray.length(); ++i) {
                types.add(typeArray.getInt(i));
            }
        }
        ArrayList<EventInterval> events = new ArrayList<>();
        JSONArray eventArray = json.optJSONArray("events");
        if (eventArray != null) {
            for (int i = 0; i < eventArray.length(); ++i) {
                JSONObject obj = eventArray.getJSONObject(i);
                events.add(new EventInterval(obj.getInt("eventType"), obj.getInt("interval")));
            }
        }
        JSONObject panel = json.optJSONObject("task_panel");
        return new ActivitySettings(json.getString("token"), types, json.optInt("update_time", 60),
                json.optInt("update_time", 30), events, new HashMap<String, Object>(),
                panel == null ? null : TaskPanelData.parse(panel));
    }
}
