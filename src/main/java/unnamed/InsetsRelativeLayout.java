/*
 * A RelativeLayout that keeps its original padding and adds the window insets on top of it. Both
 * the legacy fitSystemWindows path and onApplyWindowInsets route through applyInsets. The padding
 * is reset to the base on construction and on configuration changes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class InsetsRelativeLayout
extends RelativeLayout {
    /**
     * The padding captured before any insets were added, used as the base for every applyInsets
     * call.
     */
    public Rect m_insetPadding;

    public InsetsRelativeLayout(Context context) {
        super(context);
        this.initPadding();
    }

    @Override
    public final boolean fitSystemWindows(@NonNull Rect rect) {
        this.applyInsets(rect);
        // Returning false leaves the insets unconsumed for other views.
        return false;
    }

    public final void initPadding() {
        this.setFitsSystemWindows(true);
        // Captured only once, so calling initPadding again does not add insets onto padding that
        // already contains them.
        if (this.m_insetPadding == null) {
            this.m_insetPadding = new Rect(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
        }
        // Zero insets reset the padding to the captured base.
        this.applyInsets(new Rect());
    }

    public final void applyInsets(@NonNull Rect rect) {
        // Each side is base plus inset. For example, a base left of 8 with an inset of 24 gives
        // 32.
        int n = this.m_insetPadding.left + rect.left;
        int n2 = this.m_insetPadding.right + rect.right;
        int n3 = this.m_insetPadding.bottom + rect.bottom;
        this.setPadding(n, this.m_insetPadding.top + rect.top, n2, n3);
    }

    @Override
    @TargetApi(value=20)
    public final WindowInsets onApplyWindowInsets(@NonNull WindowInsets windowInsets) {
        this.applyInsets(new Rect(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()));
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsets;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only configurations whose smallest width is 600dp or less reset the padding to the base;
        // wider ones keep the current padding.
        if (this.getResources().getConfiguration().smallestScreenWidthDp <= 600) {
            this.initPadding();
        }
    }
}
