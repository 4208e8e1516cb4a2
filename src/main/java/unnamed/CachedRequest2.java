/*
 * Pairs a user request with its config data in one serializable value; both fields are set once by
 * the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class CachedRequest2 implements Serializable {

    @NonNull
    public final ConfigData config;

    @NonNull
    public final UserInfo request;
    /**
     * As a static field it is shared by all instances and is not written during serialization.
     */
    public static final ListStringAppender SIZE_POLICY = new ListStringAppender(3);

    public CachedRequest2(@NonNull final UserInfo request, @NonNull final ConfigData config) {
        this.request = request;
        this.config = config;
    }
}
