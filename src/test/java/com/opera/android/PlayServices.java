package com.opera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Binder;
import android.os.Parcel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's phone's Google Play services, set by the host as a phone has them: the packages of Play
 * services and the Play Store, preinstalled and signed with the certificate that the served play-services-basement
 * knows for Google (read from the served library, whose own signature check then takes them), and a stand-in for each
 * Play services service that the app's code binds to, answering from the phone's own values (Play services itself is
 * not rebuilt): the advertising id service, with this phone's advertising id and no limit on ad tracking.
 */
public final class PlayServices {
    static final String PACKAGE = "com.google.android.gms";
    private static final String STORE = "com.android.vending";

    private PlayServices() {
    }

    public static void install(Application app) {
        Signature google = googleCertificate();
        for (Map.Entry<String, String> named : Map.of(PACKAGE, "Google Play services", STORE, "Google Play Store").entrySet()) {
            PackageInfo info = new PackageInfo();
            info.packageName = named.getKey();
            info.versionCode = 250000000;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = named.getKey();
            info.applicationInfo.nonLocalizedLabel = named.getValue();
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            info.signatures = new Signature[] {google};
            info.signingInfo = new SigningInfo(3, List.of(google), null, List.of(google));
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(PACKAGE),
                new ComponentName(PACKAGE, "com.google.android.gms.ads.identifier.service.AdvertisingIdService"),
                new AdvertisingIdService(UUID.randomUUID().toString()));
    }

    /** Google's release certificate, the first of those that the served signature check knows (its class zzn). */
    private static Signature googleCertificate() {
        Object[] known = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
                PlayServices.class.getClassLoader(), "com.google.android.gms.common.zzn"), "zza");
        return new Signature((byte[]) ReflectionHelpers.callInstanceMethod(known[0], "zzc"));
    }

    /** The advertising id service: answers the served AdvertisingIdClient's calls, getId (1) and isLimitAdTrackingEnabled (2). */
    private static final class AdvertisingIdService extends Binder {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        private final String id;

        AdvertisingIdService(String id) {
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            if (code == 1) {
                reply.writeString(id);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }
}
