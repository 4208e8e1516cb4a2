package unnamed;

import android.view.View;

public final class DismissClickListener2 extends ThrottledClickListener {

    public final DialogBuilder2 owner;

    public DismissClickListener2(DialogBuilder2 owner) {
        this.owner = owner;
    }

    @Override
    public void onThrottledClick(View view) {
        // Closes the owning sheet on click, as a dismiss (not a cancel).
        owner.dismiss();
    }
}
