/*
 * Callback that runs when the consent SDK reports it is ready. It first makes the consent manager
 * visible and migrates the manager's force-collect flag. It then either stores the reported
 * services and completes the callback at once, or opens the consent form. The form opens when the
 * handler was built as forced, when status.a is set, or when the manager asks to force collection.
 * Every input comes from the constructor and is final.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.opera.android.consent.ConsentManager;
import com.usercentrics.sdk.UsercentricsReadyStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentReadyHandler implements Function1<Object, Unit> {
    public final ConsentManager consentManager;
    public final boolean forced;
    public final FragmentActivity source;
    public final ConsentManager.Placement placement;
    public final ConsentManager.ConsentCallback callback;
    public final boolean showForm;

    public ConsentReadyHandler(FragmentActivity source, ConsentManager.ConsentCallback callback, ConsentManager.Placement placement, ConsentManager consentManager, boolean forced, boolean showForm) {
        super();
        this.consentManager = consentManager;
        this.forced = forced;
        this.source = source;
        this.placement = placement;
        this.callback = callback;
        this.showForm = showForm;
    }

    @Override
    public Unit invoke(Object status) {
        this.invoke((UsercentricsReadyStatus) status);
        return Unit.INSTANCE;
    }

    public void invoke(UsercentricsReadyStatus status) {
        ConsentManager manager = this.consentManager;
        manager.visibility.setValue(Boolean.TRUE);
        // The migration runs before shouldForceCollect is asked, so the checks below see the
        // migrated flag.
        manager.migrateForceCollectFlag();
        ConsentManager.ConsentCallback callback = this.callback;
        // The form is skipped only when all three checks fail; in that case the services from
        // status.b are stored and the callback completes with null.
        if (!this.forced && !status.a && manager.shouldForceCollect() == false) {
            manager.services.setValue(status.b);
            callback.complete(null);
        } else {
            // The fourth showConsentForm argument (cancelable) is false here, true for policy modes other than
            // ordinals 0 and 2, and otherwise taken from the stored preference.
            if (status.a || manager.shouldForceCollect()) {
                manager.showConsentForm(this.source, callback, this.placement, false, this.showForm);
                return;
            }

            // The policy mode ordinal decides between a fixed true and the stored preference.
            int ordinal = PolicyHolder.getSharedInstance().getConfig().mode.ordinal();
            if (ordinal != 0 && ordinal != 2) {
                manager.showConsentForm(this.source, callback, this.placement, true, this.showForm);
                return;
            }

            PrefFile.MmkvPreferences prefs = ConsentManager.cmpPrefs;
            // A stored "has_consent_personalized_ads" value wins; otherwise the region check
            // decides. For example, with no stored key and isConsentRegion() true, true is passed.
            boolean personalized = prefs.contains("has_consent_personalized_ads") ? prefs.getBoolean("has_consent_personalized_ads", false) : ConsentManager.isConsentRegion();
            manager.showConsentForm(this.source, callback, this.placement, personalized, this.showForm);
        }

    }
}
