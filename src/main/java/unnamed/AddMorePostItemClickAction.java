package unnamed;

import androidx.annotation.NonNull;

/** A click on a page's "add more" item, with the navigation's referrer. */
public final class AddMorePostItemClickAction {
    @NonNull
    public final NavigationReferrer referrer;
    @NonNull
    public final String page;

    public AddMorePostItemClickAction(@NonNull NavigationReferrer referrer, @NonNull String page) {
        this.referrer = referrer;
        this.page = page;
    }
}
