package unnamed;

import androidx.annotation.NonNull;

/**
 * A place the local news can follow (a city, state or country): its id and the names shown for it.
 */
public class CityMeta {
    @NonNull
    public final String id;
    @NonNull
    public final String displayName;
    @NonNull
    public final String stateName;

    public CityMeta(@NonNull String id, @NonNull String displayName, @NonNull String stateName) {
        this.id = id;
        this.displayName = displayName;
        this.stateName = stateName;
    }
}
