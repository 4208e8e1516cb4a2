package unnamed;

import androidx.annotation.NonNull;

import java.util.Comparator;

/** Orders the users of a top users page. Kind 0: most followers first. */
public final class CategoryComparator implements Comparator<UserInfo> {
    public final int kind;

    public CategoryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(@NonNull UserInfo a, @NonNull UserInfo b) {
        switch (kind) {
            case 0:
                return Integer.compare(b.followerCount, a.followerCount);
            default:
                return 0;
        }
    }
}
