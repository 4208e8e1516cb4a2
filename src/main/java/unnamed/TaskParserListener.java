/*
 * Bundle of unrelated callbacks and helpers. It holds small string and list utilities and a
 * preference write. A JSON parser builds an upload sequence of a chunk-parallel task and a commit
 * task. A link press is dispatched as a deep link, and a token is stored when a Task completes
 * successfully.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskParserListener implements LinkHandler.OnLinkListener, OnCompleteListener, JsonSerialization.Parser, Invoker, TextInputLayout.e, DialogNode.Notification {
    /**
     * Counts offset from the end. For a list of five, offset 1 is the last element and offset 2 is
     * index 3; offset 0 or one above the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - offset);
    }

    /**
     * Example: (42, "[", "]") gives "[42]".
     */
    public static String surroundNumber(long number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static void putBooleanAndApply(PrefFile.MmkvPreferences mmkvPreferences, String key, boolean value) {
        // Each call uses a fresh editor and applies it after one boolean write.
        PrefFile.MmkvPreferences.MmkvEditor newEditor = mmkvPreferences.new MmkvEditor();
        newEditor.putBoolean(key, value);
        newEditor.apply();
    }

    @Override
    public void notifyListener(DialogNode.DialogResult dialogResult, DialogNode node, boolean reverse) {
        dialogResult.deliverTo(node);
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        // The top-level id, priority and status go to the outer sequence. A missing id gives an
        // empty string, and a missing priority or status code reads as 0.
        String taskId = json.optString("id");
        int priority = json.optInt("priority", 0);
        int status = StatusMapper.fromCode(json.optInt("status"));
        // Both sub-objects must be present before anything is built; otherwise parsing fails with
        // JSONException.
        if (!json.has("chunk-parallel-task") || !json.has("commit-task")) {
            throw new JSONException("task data incomplete.");
        }
        JSONObject chunkJson = json.getJSONObject("chunk-parallel-task");
        String taskId2 = chunkJson.optString("id");
        int priority2 = chunkJson.optInt("priority", 0);
        int status2 = StatusMapper.fromCode(chunkJson.optInt("status"));
        JSONArray itemsJson = chunkJson.optJSONArray("items");
        int length = itemsJson.length();
        UploadTasks.UploadTask[] uploadTaskArr = new UploadTasks.UploadTask[length];
        for (int i = 0; i < length; i++) {
            JSONObject itemJson = itemsJson.getJSONObject(i);
            // Each entry of the items array is parsed by UploadTask's own parser, keeping the
            // array order.
            uploadTaskArr[i] = (UploadTasks.UploadTask) UploadTasks.UploadTask.parser.parse(itemJson);
        }
        TaskManager.TaskExecutor taskExecutor = TaskManager.DEFAULT_RUNNER;
        UploadTasks.ChunkParallelTask chunkParallelTask = new UploadTasks.ChunkParallelTask(taskId2, priority2, status2, taskExecutor, uploadTaskArr);
        UploadTasks.CommitTask commitTask = (UploadTasks.CommitTask) UploadTasks.CommitTask.parser.parse(json.getJSONObject("commit-task"));
        // The chunk-parallel task comes first in the group's task list and the commit task second.
        TaskManager.Task[] subtasks = {chunkParallelTask, commitTask};
        TaskManager.TaskGroup uploadSequence = new UploadTasks.UploadSequence(priority, status, null, taskId);
        uploadSequence.executor = TaskManager.DEFAULT_RUNNER;
        List list = Arrays.asList(subtasks);
        // Copied into a LinkedList because Arrays.asList gives a fixed-size list that cannot have
        // tasks removed.
        uploadSequence.tasks = new LinkedList<>(list);
        return uploadSequence;
    }

    @Override
    public void onLinkPress(View view, Uri uri) {
        DeepLinkHandler.handleUri(uri);
    }

    @Override
    public void invoke(Object obj) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).getClass();
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // A failed task leaves the stored token as it was.
            TokenStore.token = (String) task.getResult();
        }
    }
}
