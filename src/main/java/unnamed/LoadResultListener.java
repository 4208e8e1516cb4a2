package unnamed;

import androidx.annotation.NonNull;

public final class LoadResultListener implements FeedAdapter.ApiCallback<UserInfo> {
    public final ProfileFragment owner;

    public LoadResultListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(@NonNull UserInfo result) {
        // The result is always stored; the panel is rebound only when the owner is added and the
        // user is logged in.
        owner.currentUser = result;
        if (owner.isAdded() && owner.accountManager.isLoggedIn()) {
            owner.bindUserInfoPanel(owner.rootView);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult result) {

    }

    @Override
    public final void onCancelled() {

    }

    @Override
    public final boolean isCancelled() {
        // Always reports false.
        return false;
    }
}
