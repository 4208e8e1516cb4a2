/*
 * List item carrying a count; it is compared and hashed by that count alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TeamHeaderItem extends ListItemBase {

    public final int itemCount;

    public TeamHeaderItem(int i) {
        super();
        this.itemCount = i;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TeamHeaderItem)) {
            return false;
        } else {
            TeamHeaderItem teamHeaderItem = (TeamHeaderItem) o;
            return this.itemCount == teamHeaderItem.itemCount;
        }
    }

    @Override
    public int hashCode() {
        // Returns the count itself, which agrees with equals: two items with count 3 are equal and
        // both hash to 3.
        return this.itemCount;
    }

    @NotNull
    @Override
    public String toString() {
        return "TeamHeaderItem(itemCount=" + this.itemCount + ')';
    }
}
