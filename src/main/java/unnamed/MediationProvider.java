package unnamed;

import androidx.annotation.NonNull;

/** The ad SDK that mediates the other networks: Google Mobile Ads (AdMob) or AppLovin MAX. */
public enum MediationProvider {
	ADMOB("admob"),
	MAX("max");

	/** The name AppLovin's SDK and the stored setting use. */
	@NonNull
	public final String key;

	MediationProvider(@NonNull String key) {
		this.key = key;
	}

	/** The provider the app mediates through now. */
	@NonNull
	public static MediationProvider current() {
		return MediationSettings.getInstance().provider;
	}

	public final boolean isAdMob() {
		return this == ADMOB;
	}
}
