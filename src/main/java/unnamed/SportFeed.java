package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

import java.util.Collections;

/**
 * The cards of one sport source on the start page (SourceListContainer shows them in a carousel): the sport, the
 * source's name, the client its cards load through, and the header shown above the carousel, titled with the
 * source's name (none when the source has no name).
 */
public final class SportFeed extends ObservableItemList2 {
    @NonNull
    public final SportType type;
    @Nullable
    public final String name;
    @NonNull
    public final HttpClient client;
    @Nullable
    public final String headerName;
    @Nullable
    public SportHeader header;

    public SportFeed(@NonNull SportType type, @Nullable String name, @NonNull HttpClient client) {
        super(Collections.emptyList(), null, null);
        this.type = type;
        this.name = name;
        this.client = client;
        this.headerName = name;
    }
}
