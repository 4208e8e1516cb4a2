/*
 * Runs one of three jobs chosen by kind, so one Runnable type can be posted for each of them.
 * Target and payload are cast to different types for each kind, and a mismatch throws
 * ClassCastException when run executes. Kind 0 hands a view to a banner controller and kind 1
 * passes a list to a feedback tracker. Any other kind loads a stored native ad for a placement,
 * turns it into a success or a typed failure, and hands that result to PersistentAdStore.deliver
 * with the given callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunner(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DTBAdMRAIDBannerController mgr = (DTBAdMRAIDBannerController) this.target;
                View view = (View) this.payload;
                DTBAdMRAIDBannerController.u(mgr, view);
                break;
            case 1:
                FeedbackTracker tracker = (FeedbackTracker) this.target;
                ArrayList entries = (ArrayList) this.payload;
                tracker.trackContentItems(entries);
                break;
            default:
                // In the load branch, target carries the placement id used to find the file and
                // the preference keys, and payload carries the Callback4 that receives the result.
                String placementId = (String) this.target;
                Callback4 callback = (Callback4) this.payload;
                File assetFile = PersistentAdStore.getFile(placementId);
                AdEvent2 result;
                if (assetFile == null || !assetFile.exists()) {
                    result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_EMPTY));
                } else {
                    String content;
                    // The read holds PersistentAdStore.LOCK, so it cannot interleave with other
                    // code that synchronizes on the same lock while touching the file.
                    synchronized (PersistentAdStore.LOCK) {
                        content = kotlin.io.FilesKt.readText(assetFile, kotlin.text.Charsets.UTF_8);
                    }
                    if (TextUtils.isEmpty(content)) {
                        result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_EMPTY));
                    } else {
                        // The file text is Base64 (flags 0, the default alphabet) wrapping a UTF-8
                        // JSON string.
                        byte[] decoded = Base64.decode(content, 0);
                        String decodedStr = new String(decoded, StandardCharsets.UTF_8);
                        try {
                            JSONObject json = new JSONObject(decodedStr);
                            long endTime = json.optLong("endTime");
                            long expireTimestamp = json.optLong("expireTimestamp");
                            // endTime wins when it is positive, otherwise expireTimestamp is used.
                            // optLong gives 0 for a missing key, so with endTime absent and
                            // expireTimestamp 5000, expiry is 5000 and a now of 6000 counts as
                            // expired. If both keys are missing, expiry is 0.
                            long expiry = endTime > 0L ? endTime : expireTimestamp;
                            if (Sum.now() >= expiry) {
                                // An expired entry is removed from disk and from both preference
                                // keys for the placement, so once the file is gone a later load
                                // reports PERSISTENT_STORAGE_EMPTY rather than EXPIRED.
                                assetFile.delete();
                                Sum.prefsEditor().remove(PersistentAdStore.primaryKey(placementId)).apply();
                                Sum.prefsEditor().remove(PersistentAdStore.secondaryKey(placementId)).apply();
                                result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_EXPIRED));
                            } else {
                                CachedAd.Item adResponse = AdJsonParser.parse(json, AdFormat.NATIVE);
                                if (adResponse == null) {
                                    result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_PARSING_ERROR));
                                } else {
                                    // The placement id put into the request comes from the JSON,
                                    // not from the id used to find the file. A missing key makes
                                    // getString throw JSONException, which ends as
                                    // PERSISTENT_STORAGE_PARSING_ERROR.
                                    String adUnitId = json.getString("placementId");
                                    AdFormat2 adFormat = adResponse.meta.format;
                                    if (!(adFormat instanceof AdFormat2.Native)) {
                                        result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_INTERNAL_ERROR));
                                        adFormat.name();
                                    } else {
                                        List responses = Collections.singletonList(adResponse);
                                        AdRequest.Builder reqBuilder = new AdRequest.Builder();
                                        reqBuilder.placementId = adUnitId;
                                        reqBuilder.format = AdFormat.NATIVE;
                                        AdRequest request = new AdRequest(reqBuilder);
                                        CachedAd.Result adData = new CachedAd.Result(adFormat, responses, expireTimestamp, endTime, request,
                                                null);
                                        result = new AdEvent2.Success(adData);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            result = new AdEvent2.Failure(new AdErrorInfo(AdError2.PERSISTENT_STORAGE_PARSING_ERROR));
                            e.getMessage();
                        }
                    }
                }
                PersistentAdStore.deliver(callback, result);
                break;
        }
    }
}
