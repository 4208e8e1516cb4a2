package unnamed;

import android.view.View;

/**
 * A click on the rule hint of the red packet share dialog shows its rule description, a second click
 * hides it again; the hint is marked selected while the description shows.
 */
public final class RuleHintClickListener implements View.OnClickListener {
    public final View description;
    public final View hintContainer;

    public RuleHintClickListener(View description, View hintContainer) {
        this.description = description;
        this.hintContainer = hintContainer;
    }

    @Override
    public final void onClick(View view) {
        boolean show = description.getVisibility() != View.VISIBLE;
        description.setVisibility(show ? View.VISIBLE : View.GONE);
        hintContainer.setSelected(show);
    }
}
