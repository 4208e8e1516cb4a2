package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * The "rate us" row of the profile page: opens this app's page in the market app (the row is only
 * shown while a market is installed). Nothing happens once the fragment has left its activity.
 */
public final class RateUsClickListener implements View.OnClickListener {
    @NonNull
    public final ProfileFragment fragment;

    public RateUsClickListener(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        MarketLauncher.openMarketPage(activity, activity.getPackageName(), "profile_rate_us", null);
    }
}
