package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second class the first commit names TransactionRunner (TransactionRunner itself writes preference values): a
 * kind class. Kind 7 (PostUploadTask.ResourcesUploadTask.SERIALIZER) writes the media upload step of a post: its id,
 * priority and status, and each upload with its attachment (ChunkUploadTasks), so that EditorFactory2 kind 11 can
 * build the step again.
 */
public final class TransactionRunner2 implements JsonSerializer {
    public final int kind;

    public TransactionRunner2(int kind) {
        this.kind = kind;
    }

    @Override
    public JSONObject toJson(Object value) throws JSONException {
        if (kind != 7) {
            throw new JSONException("Nothing to write for kind " + kind);
        }
        PostUploadTask.ResourcesUploadTask step = (PostUploadTask.ResourcesUploadTask) value;
        JSONObject json = step.stepJson();
        JSONArray tasks = new JSONArray();
        for (Object task : step.tasks) {
            MediaAttachment attachment = ((ChunkUploadTasks<?>) task).attachment;
            JsonEncoder.TypedJsonEncoder writer = attachment instanceof MediaAttachment.VideoAttachment
                    ? MediaAttachment.VideoAttachment.JSON_WRITER : MediaAttachment.ImageAttachment.JSON_WRITER;
            tasks.put(new JSONObject().put("type", ChunkUploadTasks.TYPE).put("attachment", writer.toJson(attachment)));
        }
        json.put("tasks", tasks);
        return json;
    }
}
