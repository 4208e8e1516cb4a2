package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A kind class. Kind 7 (PostUploadTask.CommitTask.SERIALIZER) writes the commit step of a
 * post: id, priority, status, the post, the handles of its uploaded media (param: vid, uploaded, md5, url) and the
 * published post's id (result), as MultiCallback kind 9 reads them back.
 */
public final class CommitTaskSerializer implements JsonSerializer {
    public final int kind;

    public CommitTaskSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public JSONObject toJson(Object value) throws JSONException {
        if (kind != 7) {
            throw new JSONException("Nothing to write for kind " + kind);
        }
        PostUploadTask.CommitTask task = (PostUploadTask.CommitTask) value;
        JSONObject json = task.stepJson();
        json.put("post", PostEditPayload.CONVERTER.toJson(task.post));
        List<?> handles = (List<?>) task.value;
        if (handles != null) {
            JSONArray param = new JSONArray();
            for (Object o : handles) {
                MenuEntry handle = (MenuEntry) o;
                param.put(new JSONObject().put("vid", handle.id).put("uploaded", handle.enable).put("md5", handle.label)
                        .put("url", handle.subLabel));
            }
            json.put("param", param);
        }
        if (task.result != null) {
            json.put("result", task.result);
        }
        return json;
    }
}
