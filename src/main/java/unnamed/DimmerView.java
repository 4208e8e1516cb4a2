/*
 * Dimming overlay view that closes what sits above it when tapped. Attaching or detaching it posts
 * a Dimmer state-change event so other code can track whether the dimmer is showing. When a
 * listener is set, the click trims that fragment's parent back stack to one entry and closes the
 * fragment. Without a listener, the click pops one entry from the activity's support back stack,
 * or, if that stack is empty, from the current tab's fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.opera.android.Dimmer;
import com.opera.android.EventDispatcher2;

public final class DimmerView extends ViewGroup implements View.OnClickListener {

    public interface Listener {}

    /**
     * Must be an OverlayFragment when set, because onClick casts it to that type.
     */
    public Listener listener;

    protected DimmerView() {
        super(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Listener current = this.listener;
        if (current != null) {
            OverlayFragment fragment = (OverlayFragment) current;
            // A fragment that is no longer added is left alone, but the click still returns
            // without falling back to the activity's back stacks.
            if (fragment.isAdded()) {
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                // Pops until one entry is left; for example, three entries cause two immediate
                // pops before the fragment's own close runs.
                while (parentFragmentManager.getBackStackEntryCount() > 1) {
                    parentFragmentManager.popBackStackImmediate();
                }
                fragment.close();
            }
            return;
        }

        Activity activity = ViewUtils.getActivity(view);
        if (activity != null) {
            if (activity instanceof FragmentActivity) {
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

                // The activity's own back stack takes precedence; the tab manager is consulted
                // only when this stack is empty or the activity is not a FragmentActivity.
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    supportFragmentManager.popBackStackImmediate();

                    return;
                }
            }

            // The tab's fragment manager is fetched as a custom service from the activity and is
            // null when the activity does not provide it.
            FragmentManager tabFragmentManager = (FragmentManager) activity.getSystemService("com.opera.android.utilities.CURRENT_TAB_FRAGMENT_MANAGER_SERVICE");
            if (tabFragmentManager != null && tabFragmentManager.getBackStackEntryCount() > 0) {
                tabFragmentManager.popBackStackImmediate();
            }

        }
    }

    /**
     * Left empty so pressing the dimmer does not pass the pressed state on to its children.
     */
    @Override
    public final void dispatchSetPressed(boolean pressed) {
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The view makes itself its click listener once inflated, so a dimmer inflated from layout
        // reacts to taps without extra setup.
        this.setOnClickListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor preview so no events are posted at design time.
        if (!this.isInEditMode()) {
            EventDispatcher2.post(new Dimmer.StateChangedEvent());
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!this.isInEditMode()) {
            EventDispatcher2.post(new Dimmer.StateChangedEvent());
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by both specs, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        this.setMeasuredDimension(width, height);

        int plw = Math.min(0, width);
        this.measureChild(this.getChildAt(0), MeasureSpec.makeMeasureSpec(plw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.getChildAt(0);
        throw null;
    }
}
