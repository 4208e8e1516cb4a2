package unnamed;

/** Told when the user starts a city search in the local news picker, and when the search is cleared. */
public interface LocalSelectListener {
    void onSearchCleared();

    void onSearchStarted();
}
