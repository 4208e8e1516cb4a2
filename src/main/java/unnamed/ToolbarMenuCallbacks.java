/*
 * Callback contract for a toolbar menu: creating it with an inflater, preparing it, handling an
 * item selection and destroying it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface ToolbarMenuCallbacks {
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater);

    public void onDestroyMenu(@NonNull Menu menu);

    public boolean onMenuItemSelected(@NonNull MenuItem item);

    public void onPrepareMenu(@NonNull Menu menu);
}
