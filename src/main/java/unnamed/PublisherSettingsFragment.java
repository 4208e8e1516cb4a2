package unnamed;

import androidx.annotation.Nullable;

/** The publisher settings: the publishers to add to the pins, opened from a place (location). */
public class PublisherSettingsFragment extends PinListFragment {
    @Nullable
    public final AddPinLocation location;

    public PublisherSettingsFragment() {
        this(null);
    }

    public PublisherSettingsFragment(@Nullable AddPinLocation location) {
        this.location = location;
    }
}
