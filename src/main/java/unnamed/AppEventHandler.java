/*
 * Holds standalone static helpers and one object that implements several unrelated callback
 * interfaces. The static helpers map small integer codes to indices, names or levels, and build
 * StringBuilders from pieces. The instance methods pass a dialog entry to its queue, build an
 * upload task from JSON, apply the sRGB curve and post deep-link results to the main thread. No
 * state is shared between any of them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.media3.common.util.ListenerSet;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.opera.android.apexfootball.FootballScoresRecyclerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppEventHandler implements OnEventTrackingSucceededListener, DeepLinkListener, TransferFunction,
        ListenerSet.Event, FootballScoresRecyclerView.OverScrolledListener, JsonParser3, DialogQueue.DialogListener {
    /**
     * Codes 1 and 3 give 0, and codes 2 and 4 give 1. Any other code reaches a `throw null`, which
     * raises a NullPointerException.
     */
    public static int toBinaryIndex(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return 1;
                }
                return 0;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Code 5 maps to an empty string, not null. Codes outside 1 to 5 throw a NullPointerException.
     */
    public static String getPublisherTypeName(int i) {
        switch (i) {
            case 1:
                return "clip_publisher";
            case 2:
                return "podcast_publisher";
            case 3:
                return "creator";
            case 4:
                return "normal";
            case 5:
                return "";
            default:
                throw null;
        }
    }

    /**
     * Despite its name, this only joins the three strings in order. It returns the builder so the
     * caller can keep appending.
     */
    public static StringBuilder bytesToHexString(String prefix, String middle, String suffix) {
        return (new StringBuilder(prefix)).append(middle).append(suffix);
    }

    /**
     * Both int values are autoboxed into the raw map. If the two keys are equal, the second value
     * overwrites the first.
     */
    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * With no fields it returns before anything is posted. All fields share one
     * FocusKeyboardHider. Only the first field gets the ViewAction, which runs 100 ms later.
     */
    public static void setupBorderlessField(@NonNull EditText... texts) {
        if (texts.length == 0) {
            return;
        }
        FocusKeyboardHider focusListener = new FocusKeyboardHider(texts);
        for (EditText text : texts) {
            text.setOnFocusChangeListener(focusListener);
        }
        View view = texts[0];
        view.postDelayed(new ViewAction(view, 1), 100L);
    }

    /**
     * For example, 3 gives 2. Code 1 gives -1, and no code gives 0. Codes outside 1 to 5 throw a
     * NullPointerException.
     */
    public static int priorityNameToPriorityLevel(int value) {
        byte level = -1;
        switch(value) {
            case 1:
                level = -1;
                return level;
            case 2:
                level = 1;
                return level;
            case 3:
                level = 2;
                return level;
            case 4:
                level = 3;
                return level;
            case 5:
                level = 4;
                return level;
            default:
                throw null;
        }
    }

    /**
     * For example, prefix "a", 1, separator ":", 2 and suffix "b" give "a1:2b".
     */
    public static StringBuilder buildTrackingKey(int first, int second, String prefix, String separator, String suffix) {
        return new StringBuilder(prefix)
                .append(first)
                .append(separator)
                .append(second)
                .append(suffix);
    }

    public static StringBuilder buildKey(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The flag is ignored, and the entry does the delivery itself.
     */
    @Override
    public void dispatch(DialogQueue.Entry entry, DialogQueue queue, boolean flag) {
        entry.deliver(queue);
    }

    /**
     * A missing id becomes an empty string, and missing priority or status become 0. The status is
     * mapped through indexOfValue. The chunk task ends up as the only element of the subtask
     * array.
     */
    @Override
    public Object parse(JSONObject object) throws JSONException {
        String id = object.optString("id");
        int priority = object.optInt("priority", 0);
        int status = FootballNavigationHelper.indexOfValue(object.optInt("status"));
        // Both nested objects are checked before either parser runs, so a missing key fails with
        // this message and not inside a sub-parser.
        if (!object.has("crc16-task") || !object.has("chunk-upload-task")) {
            throw new JSONException("task data incomplete.");
        }
        ChunkUploadTasks.Crc16Task crcTask =
                (ChunkUploadTasks.Crc16Task) ChunkUploadTasks.Crc16Task.PARSER.parse(object.getJSONObject("crc16-task"));
        ChunkUploadTasks.ChunkUploadTask chunkTask =
                (ChunkUploadTasks.ChunkUploadTask) ChunkUploadTasks.ChunkUploadTask.PARSER.parse(object.getJSONObject("chunk-upload-task"));
        return new ChunkUploadTasks.UploadTask(id, priority, status, crcTask, new TaskManager.Task2[]{chunkTask});
    }

    @Override
    public void invoke(Object o) {
        ((PlaybackListener) o).getClass();
    }

    // sRGB electro-optical transfer function, sign preserved for negative input
    @Override
    public double apply(double value) {
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // The constants are 1/1.055, 0.055/1.055 and 1/12.92, so 0.5 gives ((0.5+0.055)/1.055)^2.4
        // ≈ 0.214. Through copySign, -0.5 gives about -0.214.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, value);
    }

    /**
     * The result is wrapped in a DeepLinkRunnable, so its handling runs on the main thread and not
     * on the calling thread.
     */
    @Override
    public void onDeepLinking(DeepLinkResult result) {
        ThreadUtils.postToMainThread(new DeepLinkRunnable(result, 1));
    }

    @Override
    public void onEventTrackingSucceeded(AdjustEventSuccess success) {}
}
