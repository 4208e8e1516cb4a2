package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A tap on the material reward of a logged-in user opens the user's reward page. */
public final class MaterialRewardClickListener implements View.OnClickListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public MaterialRewardClickListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShakeRewardFragment.openRewardPage(fragment);
    }
}
