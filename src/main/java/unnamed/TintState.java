/*
 * Mutable holder for a tint color list, a tint mode and a color filter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuffColorFilter;

public final class TintState {

	public ColorStateList tintList;
	public int tintMode;

	public PorterDuffColorFilter tintFilter;
}
