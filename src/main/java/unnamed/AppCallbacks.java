package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.extractor.Extractor;

import j$.util.DesugarCollections;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCallbacks implements JsonSerializer, JsonParser3, ListenerSet.Event, ReleaseListener,
        SocialTextFormatter.LinkListener {
    /**
     * Puts val1 under key1 and val2 under key2. If the keys are the same, val2 wins.
     */
    public static void putTwoEntries(
            int val1, HashMap map, String key1, int val2, String key2) {
        map.put(key1, val1);
        map.put(key2, val2);
    }

    /**
     * The map is copied first, so later changes to it do not show through the read-only result.
     */
    public static Map unmodifiableCopy(
            HashMap map) {
        return DesugarCollections.unmodifiableMap(new HashMap<>(map));
    }

    /** ByteUtils.packHigh is the first commit's ByteUtils.packIntToLong. */
    public static void validateAll(int val1, int val2, int val3, int val4, int val5) {
        ByteUtils.packHigh(val1);
        ByteUtils.packHigh(val2);
        ByteUtils.packHigh(val3);
        ByteUtils.packHigh(val4);
        ByteUtils.packHigh(val5);
    }

    /**
     * Loaded by name, so the MIDI extractor is needed only at run time. Throws
     * ClassNotFoundException when the class is absent. (media3's extension loader, whose supplier
     * interface this was, is package-private.)
     */
    public Constructor<? extends Extractor> loadExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(Extractor.class).getConstructor();
    }

    /**
     * Codecs starting with OMX.google or c2.android rank 1. The OMX.MTK raw audio decoder ranks -1
     * only while TimeUtils.kind is below 26. Everything else ranks 0. (media3's codec score
     * interface is package-private.)
     */
    public int getDecoderPriority(Object o) {
        MediaCodecInfo codec = (MediaCodecInfo) o;
        if (codec.name.startsWith("OMX.google") ||
                codec.name.startsWith("c2.android")) {
            return 1;
        } else {
            return TimeUtils.kind >= 26 ||
                    !codec.name.equals("OMX.MTK.AUDIO.DECODER.RAW") ?
                    0 :
                    -1;
        }
    }

    @Override public void release() {}

    /**
     * result is left out when it is null, and status passes through TaskJsonCodec.toOrdinal.
     */
    @Override
    public JSONObject toJson(Object src) throws JSONException {
        ChunkUploadTasks.UploadTask task = (ChunkUploadTasks.UploadTask) src;
        JSONObject json = new JSONObject();
        json.put("id", task.id);
        json.put("priority", task.priority);
        json.put("status", TaskJsonCodec.toOrdinal(
                task.status));
        json.put("path", task.file.getPath());
        Object taskResult = task.savedResult;
        if (taskResult != null) {
            json.put("result", taskResult);
        }
        return json;
    }

    /**
     * optString returns an empty string for missing keys, so no field of the result is null.
     */
    @Override
    public Object parse(JSONObject json) {
        String title = json.optString("title");
        String description = json.optString("description");
        String imageUrl = json.optString("image");
        String url = json.optString("url");
        String mediaType = json.optString("site");
        String mediaName = json.optString("site_name");
        String mediaSubType = json.optString("inner_type");
        String mediaId = json.optString("inner_id");
        OpenGraphData openGraph = new OpenGraphData(title, description, imageUrl, url, mediaType, mediaName);
        openGraph.innerType = mediaSubType;
        openGraph.innerId = mediaId;
        return openGraph;
    }

    /** An analytics listener event (AdjustEvent is media3's AnalyticsListener) whose method does nothing. */
    @Override public void invoke(Object o) { ((AnalyticsListener) o).getClass(); }

    /**
     * The view is ignored; only the URI is handed on.
     */
    @Override
    public void onLinkClicked(View view, String link) {
        DeepLinkHandler.handleUri(Uri.parse(link));
    }
}
