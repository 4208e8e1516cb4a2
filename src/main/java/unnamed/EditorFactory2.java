package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second class the first commit names EditorFactory (EditorFactory itself opens preference editors): a kind
 * class. Kind 1 (AdResponse.parse) filters the delivered ad providers: it drops a GB provider whose impression
 * window (splash window, delivery window, time since fetch) has passed, so a stale delivery is never shown.
 * Kind 14 (StoredAdsCleanupTask's load callback) filters nothing. Kind 11 (PostUploadTask.ResourcesUploadTask's
 * DESERIALIZER) filters nothing and builds a post's media upload step again from what TransactionRunner2 kind 7 wrote.
 */
public final class EditorFactory2 implements Predicate5<Object>, JsonParser3<Object> {
    public final int kind;

    public EditorFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(@NonNull JSONObject json) throws JSONException {
        if (kind != 11) {
            throw new JSONException("Nothing to read for kind " + kind);
        }
        JSONArray array = json.getJSONArray("tasks");
        TaskManager.Task2[] tasks = new TaskManager.Task2[array.length()];
        for (int i = 0; i < array.length(); i++) {
            tasks[i] = ParserRegistry.getInstance().parse(array.getJSONObject(i));
            if (tasks[i] == null) {
                throw new JSONException("upload task can not be parsed.");
            }
        }
        return new PostUploadTask.ResourcesUploadTask(json.optString("id"), json.optInt("priority", 0),
                FootballNavigationHelper.indexOfValue(json.optInt("status")), null, tasks);
    }

    @Override
    public boolean test(Object provider) {
        return kind == 1 && provider instanceof AdResponse.GbProvider && !((AdResponse.GbProvider) provider).isWithinWindow();
    }
}
