/*
 * Holds task panel settings read from JSON: parse fills the fields from icon_url, home_url,
 * report_url, check_in_prompt and tasks, and returns null instead of a panel when parsing fails or
 * there are no tasks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskPanelData {

    @NonNull
    public final String iconUrl;

    @NonNull
    public final String homeUrl;

    @NonNull
    public final String reportUrl;

    @Nullable
    public final String checkInPrompt;

    @NonNull
    public final ArrayList tasks;

    public TaskPanelData(@NonNull final String iconUrl, @NonNull final String homeUrl, @NonNull final String reportUrl, @Nullable final String checkInPrompt, @NonNull final ArrayList tasks) {
        this.iconUrl = iconUrl;
        this.homeUrl = homeUrl;
        this.reportUrl = reportUrl;
        this.checkInPrompt = checkInPrompt;
        this.tasks = tasks;
    }

    @Nullable
    public static TaskPanelData parse(@NonNull final JSONObject jsonObject) {
        try {
            final String iconUrl = jsonObject.getString("icon_url");
            final String homeUrl = jsonObject.getString("home_url");
            final String reportUrl = jsonObject.getString("report_url");
            // optString does not throw on a missing key, so the prompt is the only optional field.
            final String checkInPrompt = jsonObject.optString("check_in_prompt");
            final ArrayList list = Exceptions.toList(jsonObject.getJSONArray("tasks"));
            // A non-null result therefore always has at least one task.
            if (list.isEmpty()) {
                return null;
            }
            return new TaskPanelData(iconUrl, homeUrl, reportUrl, checkInPrompt, list);
        }
        catch (JSONException ex) {
            return null;
        }
    }
}
