package unnamed;

import androidx.annotation.NonNull;

/** A profile request made from the "Me" page (ListenerAdapter2's default target): its answer updates that page. */
public final class ProfileRequest {
    @NonNull
    public final ProfileFragment fragment;

    public ProfileRequest(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
