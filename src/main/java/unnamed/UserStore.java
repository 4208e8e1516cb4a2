package unnamed;

import android.content.Context;

/**
 * The store of the signed-in user's data that the application component hands out.
 */
public final class UserStore {
    public final Context context;

    public UserStore(Context context) {
        this.context = context;
    }
}
