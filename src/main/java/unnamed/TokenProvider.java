/*
 * Declares one method returning a token as an asynchronous, non-null Task.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    @NonNull
    Task getToken();
}
