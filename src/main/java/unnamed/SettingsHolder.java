/*
 * Holds one `AdNetwork` configuration, fixed at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SettingsHolder {
	@NonNull
	public final AdNetwork config;

	public SettingsHolder(@NonNull AdNetwork config) {
		this.config = config;
	}
}
