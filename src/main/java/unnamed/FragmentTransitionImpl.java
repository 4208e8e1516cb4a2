/*
 * Base for adapters that drive fragment transitions through one transition framework, passing
 * transitions around as plain Objects. Subclasses supply target, merge, shared-element and
 * epicenter operations. The class itself offers static helpers that find a view's on-screen bounds
 * and collect named views, plus defaults that report no support and run completion work at once.
 * startTransition hands off to runTransition, whose default just runs the given Runnable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {
    public abstract void addTarget(@NonNull View view, @NonNull Object transition);

    public abstract Object cloneTransition(@Nullable Object transition);

    public abstract Object mergeTransitions(@Nullable Object first, @Nullable Object second, @Nullable Object third);

    public abstract void replaceTargets(@NonNull Object transition, @NonNull View view, @NonNull ArrayList<View> views);

    public abstract void setEpicenter(@NonNull Object transition, @NonNull Rect rect);

    public abstract void setEnterTransition(@NonNull Object transition, @Nullable Object enterTransition, @Nullable ArrayList enteringViews, @Nullable Object exitTransition, @Nullable ArrayList exitingViews);

    public abstract void setSharedElements(@NonNull Object transition, @NonNull ArrayList<View> views);

    public abstract void setSharedElementTarget(@Nullable View view, @NonNull Object transition);

    public abstract Object mergeTransitionsTogether(@Nullable Object first, @Nullable Object second);

    public abstract void swapSharedElements(@Nullable Object transition, @Nullable ArrayList<View> oldViews, @Nullable ArrayList<View> newViews);

    public abstract void excludeTarget(@NonNull Object transition, @NonNull View view, @NonNull ArrayList<View> views);

    public boolean hasTransition(@NonNull Object transition) {
        return false;
    }

    public abstract void beginDelayedTransition(@NonNull ViewGroup sceneRoot, @Nullable Object transition);

    public abstract Object wrapTransition(@Nullable Object transition);

    public static void calcRectOnScreen(View view, Rect rect) {
        // A detached view leaves rect unchanged, so it keeps whatever it held before.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rectF = new RectF();
        // Starts from the view's own bounds, applies its matrix, then shifts into parent
        // coordinates.
        rectF.set(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset((float)view.getLeft(), (float)view.getTop());
        ViewParent viewParent = view.getParent();
        // Each ancestor View subtracts its scroll, applies its own matrix and adds its position.
        // For example, a view at left 10 inside a parent scrolled by 5 and placed at 0 ends at
        // left 5.
        while (viewParent instanceof View) {
            View parentView = (View)viewParent;
            rectF.offset((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
            parentView.getMatrix().mapRect(rectF);
            rectF.offset((float)parentView.getLeft(), (float)parentView.getTop());
            viewParent = parentView.getParent();
        }
        int[] location = new int[2];
        // The root view's screen position completes the translation, and each edge is rounded to
        // the nearest pixel.
        view.getRootView().getLocationOnScreen(location);
        rectF.offset((float)location[0], (float)location[1]);
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Returns at once if element is already listed. The walk is breadth-first over entries
     * appended during this call, because size() is re-read each pass. A child without a transition name
     * is skipped along with its whole subtree.
     */
    public static void gatherTransitionViews(View element, List transitionViews) {
        // transitionNum is the list size before this call; only those entries are checked for
        // duplicates.
        int transitionNum = transitionViews.size();
        for (int index = 0; index < transitionNum; ++index) {
            if (transitionViews.get(index) == element) {
                return;
            }
        }
        // An element without a transition name adds nothing, and its children are never visited,
        // because the loop below walks only entries appended here.
        if (ViewCompat.getTransitionName(element) != null) {
            transitionViews.add(element);
        }
        for (int n = transitionNum; n < transitionViews.size(); ++n) {
            View view = (View)transitionViews.get(n);
            if (!(view instanceof ViewGroup)) continue;
            ViewGroup parent = (ViewGroup)view;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // Views present before this call are never added twice.
                boolean alreadyAdded = false;
                for (int index = 0; index < transitionNum; ++index) {
                    if (transitionViews.get(index) == child) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (alreadyAdded || ViewCompat.getTransitionName(child) == null) continue;
                transitionViews.add(child);
            }
        }
    }

    public abstract boolean canHandle(@NonNull Object transition);

    @Nullable
    public Object createSharedElementSet(@NonNull ViewGroup sceneRoot, @NonNull Object transition) {
        return null;
    }

    public static boolean isEmptyList(List list) {
        // A null list and an empty list are treated the same.
        return list == null || list.isEmpty();
    }

    public boolean isSupported() {
        return false;
    }

    public void onExit(@NonNull Object object) {
    }

    public void onSharedElementStart(@NonNull Object object, @NonNull ActionRunnable11 actionRunnable11) {
    }

    public void setProgress(@NonNull Object object, float progress) {
    }

    public void startTransition(@NonNull Fragment fragment, @NonNull Object object, @NonNull CancellationSignal transitionInfo, @NonNull DeferredTask deferredTask) {
        // Passes no action to runTransition and forwards the cancellation signal, which the
        // default runTransition ignores before running deferredTask at once.
        this.runTransition(object, transitionInfo, null, deferredTask);
    }

    /**
     * By default the runnable completes synchronously on the calling thread.
     */
    public void runTransition(@NonNull Object object, @NonNull CancellationSignal transitionInfo, @Nullable OfflineRefreshAction action, @NonNull Runnable runnable) {
        runnable.run();
    }
}
