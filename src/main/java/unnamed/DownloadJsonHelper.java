/*
 * Several unrelated single-method callbacks share this class. toJson turns a chunk upload task
 * into JSON, with its chunk range and upload handle as nested objects. parse turns a JSON Answer
 * array into an Answer of type and data records. writeCountAndIterator writes a list's size ahead
 * of its elements. The other callbacks do nothing beyond a cast, or returning an already completed
 * task with a null result.
 */
package unnamed;

import android.text.TextUtils;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadJsonHelper
		implements OnSessionTrackingSucceededListener, ListenerSet.Event, SuccessContinuation, JsonParser3, JsonSerializer

{
	/**
	 * The size is written as a 4-byte big-endian int and an iterator is returned, so the caller
	 * writes the elements after the count and a reader must read the count first.
	 */
	public static Iterator writeCountAndIterator(List list, DataOutputStream outputStream)
			throws IOException {
		outputStream.writeInt(list.size());
		return list.iterator();
	}

	@Override
	public JSONObject toJson(Object element) throws JSONException {
		ChunkUploadTasks.ChunkUploadTask chunkUploadTask = (ChunkUploadTasks.ChunkUploadTask) element;
		JSONObject json = new JSONObject();
		json.put("id", chunkUploadTask.id);
		json.put("priority", chunkUploadTask.priority);
		// The stored status is passed through TaskJsonCodec.toOrdinal before writing.
		json.put("status", TaskJsonCodec.toOrdinal(chunkUploadTask.status));
		// param and result are written only when non-null, so a reader must treat these keys as
		// optional.
		Object value = chunkUploadTask.param;
		if (value != null) {
			json.put("param", value);
		}
		value = chunkUploadTask.result;
		if (value != null) {
			json.put("result", value);
		}
		JSONObject chunk = new JSONObject();
		ChunkUploadTasks.Chunk chunkInfo = chunkUploadTask.chunk;
		chunk.put("path", chunkInfo.file.getPath());
		chunk.put("url", chunkInfo.url.toString());
		chunk.put("index", chunkInfo.index);
		chunk.put("begin", chunkInfo.begin);
		chunk.put("end", chunkInfo.end);
		json.put("chunk", chunk);
		JSONObject handle = new JSONObject();
		MenuEntry menuEntry = chunkUploadTask.handle;
		handle.put("vid", menuEntry.id);
		handle.put("uploaded", menuEntry.enable);
		handle.put("url", menuEntry.subLabel);
		// md5 and source are left out when null or empty, because TextUtils.isEmpty covers both
		// cases.
		if (!TextUtils.isEmpty(menuEntry.label)) {
			handle.put("md5", menuEntry.label);
		}
		json.put("handle", handle);
		String source = chunkUploadTask.source;
		if (!TextUtils.isEmpty(source)) {
			json.put("source", source);
		}
		return json;
	}

	@Override
	public Object parse(JSONObject jSONObject)
			throws JSONException {
		JSONObject root = jSONObject;
		jSONObject.optInt("Status", 0);
		jSONObject.optBoolean("TC", false);
		JSONArray answers = root.optJSONArray("Answer");
		ArrayList records = new ArrayList();
		int i = 0;
		// A missing or empty Answer array still gives an Answer, holding an empty record list
		// rather than null.
		if (answers != null && answers.length() != 0) {
			records = new ArrayList(answers.length());
			while (i < answers.length()) {
				JSONObject answer = answers.getJSONObject(i);
				answer.optString("name");
				int type = answer.optInt("type");
				answer.optLong("TTL");
				// Each record keeps only its type and data fields.
				records.add(new Answer.Record(type, answer.optString("data")));
				i++;
			}
		}
		return new Answer(records);
	}

	@Override
	public void invoke(Object evt) {
		((AnalyticsListener) evt).getClass();
	}

	@Override
	public Task then(Object ignore) {
		com.google.firebase.remoteconfig.internal.c.a newConfigs = (com.google.firebase.remoteconfig.internal.c.a) ignore;

		return Tasks.forResult(null);
	}

	@Override
	public void onSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
	}
}
