package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.opera.android.App;
import com.opera.android.browser.ArticleTabController;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour where
 * it differs. Kind 8 is the tab state's history entry transform; parse reads an audio item. The
 * upload chunk writer is toJson; ListDataLoader's kind 1 is ParserFactory(1).
 */
public final class PolymorphicHandler
    implements JsonParser3,
        JsonSerializer,
        OnFailureListener,
        ListenerSet.Event,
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

  /**
   * Reads one report file entry ({"filename", "contents" in Base64}). Its interface was
   * firebase-crashlytics' private report-file parser, so it stands as a plain member.
   */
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
      return CrashlyticsReport.FilesPayload.File.builder().setFilename(filename).setContents(contents).build();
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

  /**
   * A Firebase component factory. The first commit calls the registrars' minified static factory
   * lambdas (sessions e, transport b), private in the served libraries; the same factories are public
   * through getComponents(), in the order the lambdas are named (as ExecutorsRegistrar's a to d are
   * its lazies in declaration order): e the fifth component, SessionDatastore, and b the second, the
   * legacy transport factory.
   */
  public Object onResult(ComponentContainer input) {
    // Kind 5 goes to the sessions registrar, and every other kind goes to the transport registrar.
    switch (kind) {
      case 5:
        return new FirebaseSessionsRegistrar().getComponents().get(4).getFactory().create(input);
    }
    return new TransportRegistrar().getComponents().get(1).getFactory().create(input);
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
    audio.parseBase(json);
    return audio;
  }

  @Override
  public void saveRecord(LoadCallback cb) {
    App.getInstance().getServices().loadListeners.add(cb);
  }

  @Override
  public JSONObject toJson(Object entry) throws JSONException {
    ChunkUploadTasks.Chunk chunk = (ChunkUploadTasks.Chunk) entry;
    JSONObject json = new JSONObject();
    json.put("path", chunk.file.getPath());
    json.put("url", chunk.url.toString());
    json.put("index", chunk.index);
    json.put("begin", chunk.begin);
    json.put("end", chunk.end);
    return json;
  }

  /** An analytics listener event (AdjustEvent is media3's AnalyticsListener) whose method does nothing. */
  @Override
  public void invoke(Object event) {
    ((AnalyticsListener) event).getClass();
  }

  @Override
  public void onFailure(Exception e) {
    // The failure is only logged and is not rethrown.
    Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
  }

  /**
   * The event time is ignored, and kind is always 3.
   */
  public PolymorphicHandler(AnalyticsListener.EventTime source) {
    this.kind = 3;
  }
}
