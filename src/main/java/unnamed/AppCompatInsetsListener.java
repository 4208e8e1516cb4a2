/*
 * Adjusts the window insets seen by an AppCompat layout before they reach its children. When
 * delegate.v is shown and has margin layout params, onApply runs a fit-system-windows pass on
 * delegate.B, copies the resulting top, left and right into that view's margins, and keeps
 * delegate.D sized to the same top margin. It then sets delegate.D's visibility and dispatches
 * insets whose top may be zeroed. Rects and the reflective method are created lazily and then
 * reused across calls, so the shared state lives on the delegate and in WindowFitUtils.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class AppCompatInsetsListener
implements InsetsApplyListener {
    public final AppCompatDelegateImpl delegate;

    public AppCompatInsetsListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.delegate = appCompatDelegateImpl;
    }

    @Override
    public final SystemInsets onApply(View view, SystemInsets insets) {
        // Starts as 1 and is cleared when delegate.D is absent. It is later reused to mean
        // "margins changed", which decides whether setLayoutParams runs.
        int flag = 1;
        // 0 is View.VISIBLE and is used when delegate.D should be shown.
        int visible = 0;
        // Kept so the end of the method can tell whether the top inset was rewritten and a new
        // insets object is needed.
        int originalTop = insets.top();
        AppCompatDelegateImpl delegate = this.delegate;
        int newTop = insets.top();
        View actionModeView = delegate.v;
        int showGuard;
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)delegate.v.getLayoutParams();
            if (delegate.v.isShown()) {
                // Both rects are allocated once on the first shown pass and then reused on later
                // calls.
                if (delegate.d0 == null) {
                    delegate.d0 = new Rect();
                    delegate.e0 = new Rect();
                }
                Rect insetsRect = delegate.d0;
                Rect localRect = delegate.e0;
                // Loaded with the incoming insets; the fit pass below rewrites insetsRect, and its
                // top, left and right become the margins.
                insetsRect.set(insets.left(), insets.top(), insets.right(), insets.bottom());
                ViewGroup subDecor = delegate.B;
                // API 29 and later call the public method directly; older levels look the method
                // up once by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = WindowFitUtils.fitMethodInitialized;
                    WindowFitUtils.Api29Impl.computeFitSystemWindows(subDecor, insetsRect, localRect);
                } else {
                    // falls back to the hidden View method through reflection
                    if (!WindowFitUtils.fitMethodInitialized) {
                        // Set before the lookup, so a missing method is never searched for again;
                        // fitMethod then stays null and the call below is skipped.
                        WindowFitUtils.fitMethodInitialized = true;
                        try {
                            if (!(WindowFitUtils.fitMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                    .isAccessible()) {
                                WindowFitUtils.fitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {}
                    }
                    Method fitMethod = WindowFitUtils.fitMethod;
                    if (fitMethod != null) {
                        try {
                            // Any invocation failure is swallowed, leaving insetsRect with the raw
                            // insets loaded above.
                            fitMethod.invoke(subDecor, insetsRect, localRect);
                        } catch (Exception e) {}
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup decor = delegate.B;
                WeakHashMap<View, ViewAnimatorHandle> animators = InsetsViewHelper.animators;
                // The root insets' left and right become the side margins of delegate.D; with no
                // root insets both are 0.
                SystemInsets rootInsets = InsetsViewHelper.RootInsetsImpl.getRootInsets(decor);
                int leftInset;
                if (rootInsets == null) {
                    leftInset = 0;
                } else {
                    leftInset = rootInsets.left();
                }
                int rightInset;
                if (rootInsets == null) {
                    rightInset = 0;
                } else {
                    rightInset = rootInsets.right();
                }
                int marginsChanged;
                // Margins are only written when one differs, so an unchanged layout does not
                // trigger setLayoutParams.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    marginsChanged = 0;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                Context context = delegate.k;
                // delegate.D is created only when there is a top inset and none exists yet. It
                // starts GONE, has a height equal to the new top margin and full width, and is
                // appended to delegate.B.
                if (top > 0 && delegate.D == null) {
                    (delegate.D = new View(context)).setVisibility(8);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    params.leftMargin = leftInset;
                    params.rightMargin = rightInset;
                    delegate.B.addView(delegate.D, -1, params);
                } else {
                    View statusGuard = delegate.D;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams)statusGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        // An existing delegate.D tracks the top margin even when it drops to 0,
                        // and is only relaid out when height or a side margin differs.
                        if (height != topMargin || guardParams.leftMargin != leftInset || guardParams.rightMargin != rightInset) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = leftInset;
                            guardParams.rightMargin = rightInset;
                            delegate.D.setLayoutParams(guardParams);
                        }
                    }
                }
                View statusGuard = delegate.D;
                if (statusGuard == null) {
                    flag = 0;
                }
                // The color is picked only while delegate.D is not yet visible. Bit 0x2000 of the
                // window's system UI visibility selects the light guard color.
                if (flag != 0 && statusGuard.getVisibility() != 0) {
                    View guard = delegate.D;
                    guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ContextColors.getColor(context, Colors.abc_decor_view_status_guard_light)
                            : ContextColors.getColor(context, Colors.abc_decor_view_status_guard));
                }
                // With delegate.I false and delegate.D present, children receive a top inset of 0.
                // For example, a top of 63 is passed on as 0.
                if (!delegate.I && flag != 0) {
                    newTop = 0;
                }
                showGuard = flag;
                flag = marginsChanged;
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                showGuard = 0;
            } else {
                showGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                delegate.v.setLayoutParams(layoutParams);
            }
        } else {
            showGuard = 0;
        }
        View statusGuard = delegate.D;
        if (statusGuard != null) {
            // delegate.D becomes visible only on the shown path with delegate.D present; every
            // other path sets it GONE.
            statusGuard.setVisibility(showGuard == 0 ? 8 : visible);
        }
        // A new insets object is built only when the top changed; otherwise the original is
        // dispatched unchanged.
        return InsetsViewHelper.dispatchInsets(view, originalTop != newTop ? insets.withInsets(insets.left(), newTop, insets.right(), insets.bottom()) : insets);
    }
}
