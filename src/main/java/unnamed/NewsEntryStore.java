package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.function.Supplier;

/** The news entries of the evergreen pushes: shownEntries reads the ids already shown (ShownEntryIds). */
public final class NewsEntryStore {
    @NonNull
    public final Supplier<List<String>> shownEntries = ShownEntryIds::load;
}
