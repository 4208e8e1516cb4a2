package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** The sort menu of the followed publishers, for the page that hosts their list. */
public class PublisherSortMenuFragment extends PinSortDialog {
    @Nullable
    public final FollowPageHost host;

    public PublisherSortMenuFragment() {
        this(null);
    }

    public PublisherSortMenuFragment(@Nullable FollowPageHost host) {
        this.host = host;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setup(getString(R.string.pin_list_order), "sort_type");
        super.onCreate(savedInstanceState);
    }
}
