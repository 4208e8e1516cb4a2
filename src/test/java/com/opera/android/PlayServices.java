package com.opera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's phone's Google Play services, set by the host as a phone has them: the packages of Play
 * services and the Play Store, preinstalled and signed with the certificate that the served play-services-basement
 * knows for Google (read from the served library, whose own signature check then takes them).
 */
public final class PlayServices {
    static final String PACKAGE = "com.google.android.gms";
    private static final String STORE = "com.android.vending";

    private PlayServices() {
    }

    public static void install(Application app) {
        Signature google = googleCertificate();
        for (String name : List.of(PACKAGE, STORE)) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 250000000;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            info.signatures = new Signature[] {google};
            info.signingInfo = new SigningInfo(3, List.of(google), null, List.of(google));
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Google's release certificate, the first of those that the served signature check knows (its class zzn). */
    private static Signature googleCertificate() {
        Object[] known = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                PlayServices.class.getClassLoader(), "com.google.android.gms.common.zzn"), "zza");
        return new Signature((byte[]) ReflectionHelpers.callInstanceMethod(known[0], "zzc"));
    }
}
