package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads back an upload that TaskJsonCodec stored: the root sequence runs the parallel uploads of its files
 * ("chunk-parallel-task", each item as AppEventHandler parses an upload task), then the commit ("commit-task").
 */
public final class TaskJsonReader {
    private TaskJsonReader() {
    }

    @NonNull
    public static TaskManager.SequenceTask read(@NonNull JSONObject json) throws JSONException {
        // Both parts must be there before anything is built, so a partly read upload is never returned.
        if (!json.has("chunk-parallel-task") || !json.has("commit-task")) {
            throw new JSONException("task data incomplete.");
        }
        JSONObject parallelJson = json.getJSONObject("chunk-parallel-task");
        JSONArray items = parallelJson.getJSONArray("items");
        TaskManager.Task2[] uploads = new TaskManager.Task2[items.length()];
        AppEventHandler uploadParser = new AppEventHandler();
        for (int i = 0; i < uploads.length; i++) {
            uploads[i] = (TaskManager.Task2) uploadParser.parse(items.getJSONObject(i));
        }
        TaskManager.ParallelTask parallel = new TaskManager.ParallelTask(parallelJson.optString("id"),
                parallelJson.optInt("priority", 0), FootballNavigationHelper.indexOfValue(parallelJson.optInt("status")),
                TaskManager.DEFAULT_RUNNER, uploads);
        TaskManager.Task2 commit = (TaskManager.Task2) PostUploadTask.CommitTask.DESERIALIZER.parse(json.getJSONObject("commit-task"));
        TaskManager.SequenceTask root = new TaskManager.SequenceTask(json.optInt("priority", 0),
                FootballNavigationHelper.indexOfValue(json.optInt("status")), null, json.optString("id"));
        root.runner = TaskManager.DEFAULT_RUNNER;
        root.tasks = new LinkedList<>(Arrays.asList(parallel, commit));
        return root;
    }
}
