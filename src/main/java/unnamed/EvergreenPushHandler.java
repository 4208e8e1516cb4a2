/*
 * Handles the server's reply to a push fetch. If the reply acknowledges the shown entry ids, the
 * stored id list is trimmed to its last 30 entries and the ids in pushes are removed from it. Each
 * element of the data array is then turned into notification extras, and a push is built from
 * every non-empty set. A result event reports whether any push was built, and the list is passed
 * on through the background executor. A failed request reports null to the callback.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EvergreenPushHandler extends BaseResponseHandler {
    public final EvergreenPushParser owner;
    public final List pushes;
    public final NativePushJob.RemotePushCallback callback;

    public EvergreenPushHandler(EvergreenPushParser parser, List list, NativePushJob.RemotePushCallback callback) {
        super();
        this.owner = parser;
        this.pushes = list;
        this.callback = callback;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject jSONObject) throws JSONException {
        boolean acked = jSONObject.optBoolean("shown_news_entry_ids_acked");
        int i = 0;
        if (acked) {
            NewsEntryStore store = this.owner.pushFactory.repository.newsStore;
            List shown = this.pushes;
            store.shownEntries.get();
            // Keeps the most recent ids and drops the ones the server acknowledged.
            ArrayList shownIds = new ArrayList<>();
            // Math.max(30, 1) is always 30, so at most 30 ids are kept.
            int max = Math.max(30, 1);
            shownIds.addAll(ShownEntryIds.load());
            if (shownIds.size() > max) {
                int size = shownIds.size();
                // Entries are removed from the front: with 45 loaded ids the first 15 are dropped
                // and the last 30 stay.
                shownIds.subList(0, shownIds.size() - max).clear();
                // The backing array is shrunk only when at least half the list was cut. Example:
                // 60 or more ids trimmed down to 30.
                if (size >= max * 2) {
                    shownIds.trimToSize();
                }
            }
            // Removal runs after trimming, so the saved list can end up with fewer than 30 ids.
            shownIds.removeAll(shown);
            ShownEntryIds.save(DesugarCollections.unmodifiableList(shownIds));
        }
        ArrayList builtPushes = new ArrayList<>();
        JSONArray array = jSONObject.optJSONArray("data");
        // A missing data array yields no pushes instead of an error. An element that is not an
        // object makes getJSONObject throw JSONException out of onResponse, which skips the
        // remaining items and the callback.
        for (; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Bundle bundle = EvergreenPushParser.parseBundle(item);
            // Items for which parseBundle returns null are skipped without a report. Items whose
            // extras come out empty are reported as invalid.
            if (bundle != null) {
                Bundle extras = NotificationBundles.buildNotificationExtras(bundle);
                if (extras.isEmpty()) {
                    EvergreenPushParser.reportInvalid(item);
                } else {
                    extras.putInt("origin", 2);
                    try {
                        builtPushes.add(this.owner.pushFactory.create(App.appContext, extras, true));
                    } catch (IllegalArgumentException e) {
                        // Only the first creation failure is reported, because the guard is a
                        // static flag shared by every handler.
                        if (!EvergreenPushParser.loggedInvalid) {
                            EvergreenPushParser.loggedInvalid = true;
                            PushDataReport.report("Evergreen push data invalid", extras.toString());
                        }
                    }
                }
            }
        }
        NativePushJob.RemotePushCallback pushCallback = this.callback;
        // THIRD is used when no push was built, and FIRST when at least one was.
        OptionValue value = builtPushes.isEmpty() ? OptionValue.THIRD : OptionValue.FIRST;
        EventDispatcher2.post(new NativePushJob.PushResult(value));
        // The possibly empty list is handed, together with the callback and code 4, to
        // SwitchRunnable2 on the background executor.
        App.backgroundExecutor.execute(new SwitchRunnable2(4, pushCallback, builtPushes));
    }

    @Override
    public final void onFailure(@NonNull String error, boolean flag) {
        // On failure the callback is called on the current thread with null instead of an empty
        // list, and no result event is posted.
        this.callback.onResult(null);
    }
}
