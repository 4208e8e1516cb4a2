/*
 * Interface for deleting entries by int, reading two string sets, submitting a SplitInstallRequest
 * that yields an Integer task, and adding or removing state-change listeners.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.Set;

public interface RemoteDataSource {
    @NonNull
    Task<Void> deleteEntry(int i);

    @NonNull
    Set<String> getIds();

    void addListener(@NonNull StateChangeListener listener);

    Task<Integer> saveRequest(@NonNull SplitInstallRequest splitInstallRequest);

    void removeListener(@NonNull StateChangeListener stateChangeListener);

    @NonNull
    Set<String> getNames();
}
