// Stand-in for Firebase Crashlytics' report model (its CrashlyticsReport.FilesPayload has a package-private abstract
// toBuilder), under the name the app's copy of its value class (FilesPayload) gives it: the files of a native
// crash report and the organisation they go to.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class SessionReport {
    private SessionReport() {
    }

    public abstract static class FilesData {
        @NonNull
        public abstract List<Entry> getFiles();

        @Nullable
        public abstract String getOrgId();

        /** One file of the payload. */
        public interface Entry {
        }
    }
}
