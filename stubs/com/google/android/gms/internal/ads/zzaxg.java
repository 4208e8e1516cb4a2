// Stand-in for the Google Mobile Ads SDK internals (play-services-ads, not served): the listener that receives an app's APK checksums.
package com.google.android.gms.internal.ads;

import android.content.pm.PackageManager;

public interface zzaxg extends PackageManager.OnChecksumsReadyListener {
}
