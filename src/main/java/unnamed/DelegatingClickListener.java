package unnamed;

import android.view.View;


public final class DelegatingClickListener
implements View.OnClickListener
{
    public final int mode;
    public final Object target;

    public DelegatingClickListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0: the clip page's back buttons close it.
        ((FullscreenClipFragment) this.target).dismiss();
    }
}
