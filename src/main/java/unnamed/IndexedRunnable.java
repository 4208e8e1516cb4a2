package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/**
 * A posted task whose kind selects what it does with its two targets.
 * Kind 4 (PieMenuDemo): starts the demo's show animation once the demo is laid out.
 * Kind 0 (fragment, view): keeps the exit animation that the view has just started as the fragment's
 * pending animation, so that the fragment can cancel it when the view leaves the window.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((BaseFragment) first).pendingAnimation = ((View) second).getAnimation();
        } else if (kind == 4) {
            // A PieMenuDemo is laid out (or has played): its show animation starts, once, while the page is resumed.
            PieMenuDemo demo = (PieMenuDemo) first;
            androidx.fragment.app.Fragment fragment = demo.fragmentRef == null ? null : demo.fragmentRef.get();
            if (!demo.isFragmentUnavailable() && fragment.isResumed() && !demo.finished) {
                demo.finished = true;
                demo.footer.setTranslationY(0f);
                demo.insertContent.setAlpha(0f);
                demo.showAnimator.start();
            }
        }
    }
}
