/*
 * RippleDrawable with a fixed colour whose mask is a ColorDrawable only when hasBackground is set.
 * isProjected returns the projected flag, which getDirtyBounds raises just for its call into the
 * superclass when there is no background; the nested helper forwards a radius to
 * RippleDrawable.setRadius.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import org.jetbrains.annotations.NotNull;

public final class ProjectedRippleDrawable extends RippleDrawable {
  public boolean projected;
  public final boolean hasBackground;

  public ProjectedRippleDrawable(boolean hasBackground) {
    super(ColorStateList.valueOf(-16777216), null,
            hasBackground ? new ColorDrawable(-1) : null);
    this.hasBackground = hasBackground;
  }
  public androidx.compose.ui.graphics.Color rippleHost;

  // Without a background the drawable reports itself as projected while its dirty bounds are computed.
  @Override @NotNull public final Rect getDirtyBounds() {
    if (!hasBackground) {
      projected = true;
    }
    Rect ripple = super.getDirtyBounds();
    // Cleared after the call, so isProjected reads false again outside it.
    projected = false;
    return ripple;
  }

  @Override
  public final boolean isProjected() {
    return projected;
  }

  public Integer radius;

  public static final class RippleRadiusHelper {
    @NotNull
    public static final RippleRadiusHelper INSTANCE = new RippleRadiusHelper();

    public final void setRippleRadius(@NotNull RippleDrawable drawable, int radius) {
        drawable.setRadius(radius);
    }
  }
}
