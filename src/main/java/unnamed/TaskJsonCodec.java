/*
 * Callback class whose apply behaviour depends on mode. Mode 2 wraps an ad in a new splash
 * fragment. Every other mode treats the input as a JSON response string, checks its head code and
 * decrypts its data field. The class also writes an upload task sequence to JSON, passes parsing
 * to TaskJsonReader, and offers static helpers that map between 1-based codes and 0-based
 * ordinals. Its remaining interface methods do nothing or return false.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.opera.android.ads.AdInstance2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskJsonCodec implements ValueMapper, Callback4, ListenerSet.Event, Availability, JsonSerializer, JsonParser3, ThrowingFunction {
    public static final int[] ORDINALS;
    public final int mode;

    static {
        // Codes 1 to 84 in order. firstOrdinals(n) copies the first n, so n = 3 gives {1, 2, 3};
        // an n above 84 makes arraycopy throw.
        int[] arrn = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84};
        ORDINALS = arrn;
    }

    public TaskJsonCodec(int n) {
        this.mode = n;
    }

    /** TrackedEvent.Source is media3's AnalyticsListener.EventTime, as in the (EventTime, ...) constructors beside it. */
    public TaskJsonCodec(AnalyticsListener.EventTime source, TrackingContext context) {
        // Both arguments are ignored; only the mode is set.
        this.mode = 4;
    }

    public TaskJsonCodec(AbstractDataRequest abstractDataRequest) {
        // The request is not kept; only mode 9 is set.
        this.mode = 9;
    }

    /**
     * Maps a 1-based code to its 0-based ordinal, with 0 meaning absent: 0 gives null and 3 gives
     * 2.
     */
    public static Integer toOrdinalOrNull(int n) {
        return n == 0 ? null : Integer.valueOf(n - 1);
    }

    public static boolean isSameOrdinal(int n, int other) {
        // Code 0 throws a NullPointerException; any other pair is compared directly.
        if (n == 0) {
            throw null;
        }
        return n == other;
    }

    public static String concat(int n, String string) {
        // The number is placed after the text, so concat(5, "id") gives id5.
        return new StringBuilder(string).append(n).toString();
    }

    public static void appendAll(StringBuilder stringBuilder, String first, String second, String third, String fourth) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        stringBuilder.append(fourth);
    }

    /**
     * Same mapping as toOrdinalOrNull, except that 0 throws a NullPointerException instead of
     * returning null.
     */
    public static int toOrdinal(int n) {
        if (n != 0) {
            return n - 1;
        }
        throw null;
    }

    public static int[] firstOrdinals(int n) {
        int[] arrn = new int[n];
        System.arraycopy(ORDINALS, 0, arrn, 0, n);
        return arrn;
    }

    @Override
    public Object apply(Object object) {
        try {
            switch (this.mode) {
                // Mode 2 returns a new splash fragment holding the ad. Every other mode, including
                // 4 and 9, falls through to the response decoding below.
                case 2: {
                    AdInstance2 adInstance = (AdInstance2) object;
                    PushBackSplashAdFragment fragment = new PushBackSplashAdFragment();
                    fragment.pendingAd = adInstance;
                    return fragment;
                }
                default: 
            }
            String response = (String) object;
            // The response must be a JSON object with a head object. A missing head or malformed
            // JSON throws JSONException, which the outer catch rethrows unchanged.
            JSONObject root = new JSONObject(response);
            JSONObject head = (JSONObject) root.get("head");
            int code = head.optInt("code");
            head.optString("msg");
            root.optString("data");
            // A head code other than 200 throws ApiException2 carrying SERVER_ERROR with its code
            // set to the received value, for example 500.
            if (code != 200) {
                ApiException2 exception = new ApiException2();
                ApiError error = ApiError.SERVER_ERROR;
                error.code = code;
                exception.error = error;
                throw exception;
            }
            String key = AbstractDataRequest.getDecodedConstant();
            String decrypted = null;
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject header = (JSONObject) json.get("head");
                    // The data field is Base64-decoded with flag 2 (NO_WRAP) and decrypted in mode
                    // 2 (DECRYPT_MODE) with AES/CBC/PKCS5Padding. The key is the bytes of the
                    // decoded constant.
                    String data = json.getString("data");
                    // The IV is the server time in milliseconds
                    String iv = header.getString("time") + "000";
                    byte[] keyBytes = key.getBytes();
                    // AES needs a 16-byte IV, so the time string plus its suffix must be 16
                    // characters long. Any other length fails init, and the method returns null.
                    byte[] ivBytes = iv.getBytes();
                    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(2, keySpec, new IvParameterSpec(ivBytes));
                    byte[] plain = cipher.doFinal(Base64.decode(data, 2));
                    decrypted = new String(plain);
                }
                catch (NoSuchAlgorithmException | JSONException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | AssertionError throwable) {
                    // Crypto and JSON failures during decryption give null instead of an
                    // exception, unlike the failed head check above.
                    decrypted = null;
                }
            }
            return decrypted;
        }
        catch (Throwable throwable) {
            // Checked exceptions are rethrown as they are, without wrapping, through the generic
            // cast in sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onResult(Object object) {
    }

    /**
     * Writes a stored upload as TaskJsonReader reads it back: the root sequence, its parallel uploads of the
     * files ("items", each as ChunkUploadTasks.UploadTask.SERIALIZER writes it) and then the commit.
     */
    @Override
    public JSONObject toJson(Object value) throws JSONException {
        TaskManager.SequenceTask rootTask = (TaskManager.SequenceTask) value;
        JSONObject json = new JSONObject();
        json.put("id", rootTask.taskId);
        json.put("priority", rootTask.priority);
        // Status is stored as its 0-based ordinal; a status of 0 throws a NullPointerException.
        json.put("status", TaskJsonCodec.toOrdinal(rootTask.status));
        LinkedList subtasks = rootTask.tasks;
        // Only one shape can be written: exactly two subtasks, a parallel task followed by a
        // commit task. Anything else throws JSONException.
        if (subtasks.size() == 2 && subtasks.get(0) instanceof TaskManager.ParallelTask && subtasks.get(1) instanceof PostUploadTask.CommitTask) {
            TaskManager.ParallelTask parallelTask = (TaskManager.ParallelTask) subtasks.get(0);
            PostUploadTask.CommitTask commitTask = (PostUploadTask.CommitTask) subtasks.get(1);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", parallelTask.taskId);
            jSONObject.put("priority", parallelTask.priority);
            jSONObject.put("status", TaskJsonCodec.toOrdinal(parallelTask.status));
            JSONArray jSONArray = new JSONArray();
            for (TaskManager.Task2 task : (LinkedList<TaskManager.Task2>) parallelTask.tasks) {
                // Subtasks that are not uploads are skipped. An upload whose serialization fails
                // is left out of items instead of failing the whole write.
                if (!(task instanceof ChunkUploadTasks.UploadTask)) continue;
                try {
                    jSONArray.put(ChunkUploadTasks.UploadTask.SERIALIZER.toJson((ChunkUploadTasks.UploadTask) task));
                }
                catch (JSONException jSONException) {
                    continue;
                }
            }
            jSONObject.put("items", jSONArray);
            json.put("chunk-parallel-task", jSONObject);
            json.put("commit-task", PostUploadTask.CommitTask.SERIALIZER.toJson(commitTask));
            return json;
        }
        throw new JSONException("task data incomplete.");
    }

    @Override
    public Object parse(JSONObject jSONObject) throws JSONException {
        return TaskJsonReader.read(jSONObject);
    }

    /** An analytics listener event (TrackedEvent is media3's AnalyticsListener) whose method does nothing. */
    @Override
    public void invoke(Object object) {
        ((AnalyticsListener) object).getClass();
    }

    /**
     * Declared to return RuntimeException so callers can write throw sneakyThrow(t), but it always
     * throws the given throwable itself. The unchecked cast lets checked exceptions escape without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
