package unnamed;

import androidx.annotation.NonNull;

/** A jump to the profile page of the user with this id (ISocialStartupApi.applyJumpThirdProfile). */
public final class JumpUserProfile {
    @NonNull
    public final String userId;
    @NonNull
    public final ThirdPartyProfileSource source;

    public JumpUserProfile(@NonNull String userId, @NonNull ThirdPartyProfileSource source) {
        this.userId = userId;
        this.source = source;
    }
}
