/*
 * Completion handler for a consent form: it detaches the form observer, maps the result status to
 * an int code, records that the form was shown, updates stored consent flags and the published
 * service list, completes the caller's callback and schedules a result callback. Code 0 stands for
 * no result or a status past ordinal 3, and codes 1 to 4 follow status ordinals 0 to 3.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.opera.android.consent.ConsentFormObserver;
import com.opera.android.consent.ConsentManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentResultHandler implements Function1 {
    public final ConsentFormObserver observer;
    public final LifecycleOwner lifecycleHost;
    public final ConsentManager.ConsentCallback callback;
    public final ConsentManager.Placement placement;
    public final int requestCode;

    public ConsentResultHandler(ConsentFormObserver consentFormObserver, LifecycleOwner lifecycleHost, ConsentManager.ConsentCallback consentCallback, ConsentManager.Placement placement, int requestCode) {
        this.observer = consentFormObserver;
        this.lifecycleHost = lifecycleHost;
        this.callback = consentCallback;
        this.placement = placement;
        this.requestCode = requestCode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        int statusCode;
        ConsentResult consentResult = (ConsentResult) result;
        ConsentFormObserver consentFormObserver = this.observer;
        // The observer is detached and its dialog reference dropped first, so it no longer
        // receives lifecycle events for this owner once the form has returned.
        this.lifecycleHost.getLifecycle().removeObserver(consentFormObserver);
        consentFormObserver.dialogRef = null;
        if (consentResult != null) {
            // Example: a status with ordinal 2 gives code 3, while a null result gives 0.
            int ordinal = consentResult.status.ordinal();
            if (ordinal == 0) {
                statusCode = 1;
            } else if (ordinal == 1) {
                statusCode = 2;
            } else if (ordinal == 2) {
                statusCode = 3;
            } else if (ordinal == 3) {
                statusCode = 4;
            } else {
                statusCode = 0;
            }
        } else {
            statusCode = 0;
        }
        PrefFile.MmkvPreferences mmkvPreferences = ConsentManager.cmpPrefs;
        // The shown timestamp and shown flag are written for every result, a null one included.
        PrefFile.MmkvPreferences.MmkvEditor editor = EditorHelper.create(mmkvPreferences, mmkvPreferences);
        editor.putLong("last_show_consent_form_timestamp", System.currentTimeMillis());
        editor.putBoolean("consent_form_ever_shown", true);
        editor.commitChanges(true);
        ConsentManager consentManager = consentFormObserver.manager;
        consentManager.formShowing = false;
        // The legacy country code is blanked when the code is 1, 2 or 3, or when a non-empty TC
        // string is already stored; with code 0 or 4 and no stored TC string it is kept.
        if (statusCode != 0 && statusCode != 4 || !TextUtils.isEmpty(ConsentManager.prefs.getString("IABTCF_TCString", null))) {
            PrefFile.MmkvPreferences.MmkvEditor mmkvEditor = mmkvPreferences.new MmkvEditor();
            mmkvEditor.put("legacy_user_force_collect_consent_country_code", "");
            mmkvEditor.commitChanges(true);
        }
        // Only code 1, from status ordinal 0, marks the form as ever accepted, and that write goes
        // through apply rather than commitChanges.
        if (statusCode == 1) {
            PrefFile.MmkvPreferences.MmkvEditor acceptedEditor = mmkvPreferences.new MmkvEditor();
            acceptedEditor.putBoolean("consent_form_ever_accepted", true);
            acceptedEditor.apply();
        }
        // A null result publishes a null service list.
        List services = consentResult != null ? consentResult.services : null;
        consentManager.services.setValue(services);
        // The callback gets a non-null Outcome only for codes 0 and 4, and null for codes 1 to 3.
        ConsentManager.Outcome outcome = statusCode == 0 || statusCode == 4 ? new ConsentManager.Outcome() : null;
        this.callback.complete(outcome);
        ConsentResultCallback consentResultCallback = new ConsentResultCallback(this.placement, this.requestCode, statusCode);
        // The result callback, carrying placement, request code and mapped code, is handed to
        // TaskScheduler on its default queue.
        com.opera.android.TaskScheduler.schedule(new ActionRunnable4(consentResultCallback, 1), com.opera.android.TaskScheduler.defaultQueue);
        return Unit.INSTANCE;
    }
}
