package unnamed;

import android.view.View;

public final class DismissClickListener2 extends ThrottledClickListener {

    public final PopupSheet owner;

    public DismissClickListener2(PopupSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onThrottledClick(View view) {
        // Closes the owning sheet on click, passing false to dismiss.
        PopupSheet.dismiss(owner, false);
    }
}
