package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of the main screen, shown through DisplayController (DispatchRunnable9 kind 9);
 * initialized tells whether one was created in this process.
 */
public class MainFragment extends Fragment {
    public static boolean initialized;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
    }
}
