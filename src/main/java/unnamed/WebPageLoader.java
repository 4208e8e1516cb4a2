package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/** Loads a web page for an article and tells its listener what the page reported. */
public interface WebPageLoader {
    interface Listener {
        /** The page's entries (the feedback reasons it offers), or null when it gave none. */
        void onPageEntries(@Nullable List<FeedbackReason> entries);
    }
}
