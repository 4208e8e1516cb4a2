package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    // Fades the indicator out over the first half of the offset and back in over the second half.
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, @NonNull Drawable drawable) {
        // The bounds jump from the source view to the target view at f = 0.5. The vertical bounds
        // are kept from the drawable's current bounds.
        RectF bounds = com.google.android.material.tabs.a.a(tabLayout, f < 0.5f ? view : view2);
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // The alpha is computed in 0..1 and scaled to 0..255. The cast truncates rather than
        // rounds.
        drawable.setAlpha((int) ((f < 0.5f ? InterpolationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : InterpolationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, f)) * 255.0f));
    }
}
