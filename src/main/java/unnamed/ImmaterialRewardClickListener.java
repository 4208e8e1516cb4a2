package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A tap on the immaterial reward of a logged-in user opens the user's reward page. */
public final class ImmaterialRewardClickListener implements View.OnClickListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public ImmaterialRewardClickListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShakeRewardFragment.openRewardPage(fragment);
    }
}
