/*
 * Immutable event carrying whether a match is now subscribed, with equality, hashing and text form
 * all based on that one flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** Posted when the user subscribes to or unsubscribes from a match. */
public final class MatchSubscriptionChanged {

    public final boolean subscribed;

    public MatchSubscriptionChanged(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MatchSubscriptionChanged)) {
            return false;
        } else {
            return this.subscribed == ((MatchSubscriptionChanged)obj).subscribed;
        }
    }

    @Override
    public int hashCode() {
        // These are the constants Boolean.hashCode uses, 1231 for true and 1237 for false, so
        // equal events hash alike.
        return this.subscribed ? 1231 : 1237;
    }

    @Override
    @NotNull
    public String toString() {
        return "MatchSubscriptionChanged(subscribed=" + this.subscribed + ")";
    }
}
