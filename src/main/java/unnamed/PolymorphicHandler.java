package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.opera.android.App;
import com.opera.android.browser.ArticleTabController;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour where
 * it differs.
 */
public final class PolymorphicHandler
    implements JsonParser3,
        ComponentHooks.Factory,
        EventSerializer.Codec,
        JsonHooks.Converter,
        OnFailureListener,
        Listener3,
        ObjectCallback,
        ArticleTabController.EntryTransform {

  public final int kind;

  public PolymorphicHandler(int kind) {
    this.kind = kind;
  }

  public static int findByCode(int code) {
    // Returns the first code among copyPrefix(13) whose decremented value equals code, or 0 when
    // none matches.
    for (int c : TaskJsonCodec.firstOrdinals(13)) {
      if (TaskJsonCodec.toOrdinal(c) == code) {
        return c;
      }
    }
    return 0;
  }

  @Override
  public HistoryEntry transform(HistoryEntry page) {
    // Pages pass through unchanged.
    return page;
  }

  @Override
  public Object readBlobEntry(JsonReader jsonReader) throws IOException {
    String filename = null;
    byte[] contents = null;
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      switch (name) {
        case "filename":
          filename = jsonReader.nextString();
          if (filename == null) {
            throw new NullPointerException("Null filename");
          }
          continue;
        case "contents":
          // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException.
          contents = Base64.decode(jsonReader.nextString(), 2);
          if (contents == null) {
            throw new NullPointerException("Null contents");
          }
          continue;
      }
      jsonReader.skipValue();
    }
    jsonReader.endObject();
    if (filename != null && contents != null) {
      return new NamedBlob(filename, contents);
    }
    StringBuilder missing = new StringBuilder();
    if (filename == null) {
      missing.append(" filename");
    }
    if (contents == null) {
      missing.append(" contents");
    }
    // The message names every absent property, not only the first.
    throw new IllegalStateException(RemoteActions.concat("Missing required properties:", missing));
  }

  @Override
  public JSONObject writeEntryJson(Object entry) throws JSONException {
    // entry must be a Chunk, or the cast throws. All fields are written as they are, with no
    // validation.
    ChunkUploadTasks.Chunk chunk = (ChunkUploadTasks.Chunk) entry;
    JSONObject json = new JSONObject();
    json.put("path", chunk.source.getPath());
    json.put("url", chunk.url.toString());
    json.put("index", chunk.index);
    json.put("begin", chunk.begin);
    json.put("end", chunk.end);
    return json;
  }

  @Override
  public Object onResult(ComponentLookup input) {
    // Kind 5 goes to the sessions registrar, and every other kind goes to the transport registrar.
    switch (kind) {
      case 5:
        return FirebaseSessionsRegistrar.e(input);
    }
    return TransportRegistrar.b(input);
  }

  @Override
  public Object parse(JSONObject json) throws JSONException {
    // optString yields an empty string for a missing id, so a missing id is rejected as well.
    // Missing optional fields fall back to empty strings or zero.
    String id = json.optString("id");
    if (TextUtils.isEmpty(id)) {
      throw new JSONException("id can't be empty for a audio");
    }
    Item audio =
        new AudioItem(id,
            json.optString("format"),
            json.optString("url"),
            json.optLong("size"),
            json.optInt("duration"),
            json.optLong("history_time"));
    // Further fields are read into the item after construction.
    audio.loadFrom(json);
    return audio;
  }

  @Override
  public void saveRecord(LoadCallback cb) {
    App.getInstance().getServices().loadListeners.add(cb);
  }

  @Override
  public void invoke(Object event) {
    ((androidx.media3.exoplayer.analytics.AnalyticsListener) event).getClass();
  }

  @Override
  public void onFailure(Exception e) {
    // The failure is only logged and is not rethrown.
    Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
  }

  /**
   * The builder is ignored, and kind is always 3.
   */
  public PolymorphicHandler(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime source) {
    this.kind = 3;
  }
}
