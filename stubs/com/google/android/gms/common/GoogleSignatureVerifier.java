package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for Google Play services' signature check (play-services-basement): on a phone it tells whether a package
 * is signed with Google's own certificate, which no package on this machine can carry. The stand-in takes a package as
 * Google's where a phone has Google's packages: preinstalled on the system image, signed with exactly one certificate.
 * The served GoogleApiAvailability does the rest of its check (Play services and the Play Store installed, signed
 * alike, recent enough and enabled) against the device's packages.
 */
public class GoogleSignatureVerifier {
	private static GoogleSignatureVerifier instance;
	private final Context context;

	public GoogleSignatureVerifier(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized GoogleSignatureVerifier getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleSignatureVerifier(context);
		}
		return instance;
	}

	/** Whether a package is Google's; test keys are no different here, as no package carries Google's keys. */
	static boolean zza(PackageInfo info, boolean allowTestKeys) {
		ApplicationInfo app = info == null ? null : info.applicationInfo;
		return app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && info.signatures != null && info.signatures.length == 1;
	}

	public boolean isGooglePublicSignedPackage(PackageInfo info) {
		return zza(info, false);
	}

	/** Whether one of the packages of that user id is Google's. */
	public boolean isUidGoogleSigned(int uid) {
		PackageManager packages = context.getPackageManager();
		String[] names = packages.getPackagesForUid(uid);
		for (int i = 0; names != null && i < names.length; i++) {
			try {
				if (zza(packages.getPackageInfo(names[i], PackageManager.GET_SIGNATURES), false)) {
					return true;
				}
			} catch (PackageManager.NameNotFoundException gone) {
				// the package went while asked for: not Google's
			}
		}
		return false;
	}
}
