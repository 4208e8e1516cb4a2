package com.opera.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.opera.android.consent.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start point that onboarding waits for before its steps: in a consent region, the consent SDK's answer. */
@RunWith(RobolectricTestRunner.class)
public class ConsentLevelTest {
    @Test
    public void aConsentRegionWaitsForTheConsentSdkNotForTheForm() {
        FacebookTestSetup.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        EntityDeletionAdapter.Flags level = ConsentLevelResolver.resolveConsentLevel(false);
        ShadowLooper.idleMainLooper();
        assertFalse(EntityDeletionAdapter.isReached(level));
        // The start activity starts the consent SDK; its answer lets onboarding go on to the step that shows the form.
        ConsentManager.getInstance().initUsercentrics(false);
        assertTrue(EntityDeletionAdapter.isReached(level));
        assertFalse(EntityDeletionAdapter.isReached(EntityDeletionAdapter.CONSENT_FORM_SHOWN));
    }
}
