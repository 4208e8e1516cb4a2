package unnamed;

import androidx.annotation.NonNull;

/**
 * The answer to a block change made from a profile's options menu: a failure puts the user's flag
 * back; a success loads the profile again so that the page shows the new state.
 */
public final class BlockCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final ProfileMenuListener menu;
    public final boolean blocked;

    public BlockCallback(@NonNull ProfileMenuListener menu, boolean blocked) {
        this.menu = menu;
        this.blocked = blocked;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (menu.fragment.isReady()) {
            menu.fragment.refreshUserData();
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        menu.fragment.userData.blocked = !blocked;
    }
}
