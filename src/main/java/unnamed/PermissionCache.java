/*
 * Process-wide cache of two permission checks. Each check asks a Context once and then answers
 * from a Boolean field, so the first result is kept even if the permission changes later.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class PermissionCache {
	public static PermissionCache instance;

	public Boolean wakeLockPermission;
	public Boolean networkStatePermission;

	@KeepForSdk
	public static synchronized PermissionCache getInstance() {
		// Created lazily on the first call. The method is synchronized on the class, so only one
		// instance is ever made.
		if (instance == null) {
			PermissionCache permissionCache = new PermissionCache();

			permissionCache.wakeLockPermission = null;
			permissionCache.networkStatePermission = null;
			instance = permissionCache;
		}
		return instance;
	}

	public final boolean hasNetworkStatePermission(Context context) {
		// null means not yet checked, so the Context passed on the first call decides the cached
		// answer.
		if (this.networkStatePermission == null) {
			this.networkStatePermission = Boolean.valueOf
				(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED);
		}
		this.networkStatePermission.booleanValue();

		return this.networkStatePermission.booleanValue();
	}

	public final boolean hasWakeLockPermission(Context context) {
		if (this.wakeLockPermission == null) {
			this.wakeLockPermission = Boolean.valueOf
				(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
		}
		this.wakeLockPermission.booleanValue();

		return this.wakeLockPermission.booleanValue();
	}
}
