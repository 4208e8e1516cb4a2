/*
 * A list item that holds a single flag, with value equality: two headers are equal exactly when
 * their isFavourite flags match.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FollowingTeamHeaderItem extends ListItemBase {
    public final boolean isFavourite;

    public FollowingTeamHeaderItem(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FollowingTeamHeaderItem)) {
            return false;
        } else {
            FollowingTeamHeaderItem other = (FollowingTeamHeaderItem) obj;
            return this.isFavourite == other.isFavourite;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps this
        // hash consistent with equals.
        return isFavourite ? 1231 : 1237;
    }

    @Override
    @NotNull
    public final String toString() {
        return "FollowingTeamHeaderItem(isFavourite=" + this.isFavourite + ")";
    }
}
