package unnamed;

import android.view.View;

/** A click listener whose subclasses handle the click in {@link #onViewClicked}. */
public abstract class ViewClickListener implements View.OnClickListener {
    public abstract void onViewClicked(View view);

    @Override
    public final void onClick(View view) {
        onViewClicked(view);
    }
}
