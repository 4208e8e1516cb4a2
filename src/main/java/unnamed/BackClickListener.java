package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/**
 * The back button of a page: a click closes the fragment it belongs to.
 */
public final class BackClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
