// Stand-in for the file naming of Firebase Crashlytics' report persistence, under the name the app's copy of it
// (EventWriter) gives it: a file name is its prefix, its zero-padded number and its suffix, joined.
package unnamed;

import androidx.annotation.NonNull;

public final class FileNameBuilder {
    private FileNameBuilder() {
    }

    @NonNull
    public static String build(@NonNull String prefix, @NonNull String number, @NonNull String suffix) {
        return prefix + number + suffix;
    }
}
