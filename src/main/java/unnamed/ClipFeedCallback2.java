package unnamed;

import androidx.annotation.NonNull;

/**
 * Answers of social requests a page makes, by kind (the file's ClipFeedCallback has another shape).
 * Kind 7 (UserProfileFragment): the check_block request; once it is answered the profile does not
 * send it again, and after a failure the next resume asks again.
 */
public final class ClipFeedCallback2 implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final Object target;
    public final int kind;

    public ClipFeedCallback2(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 7) {
            ((UserProfileFragment) target).blockChecked = true;
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (kind == 7) {
            ((UserProfileFragment) target).blockChecked = false;
        }
    }
}
