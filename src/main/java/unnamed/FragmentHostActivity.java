package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities that host fragments: the undo bar, the dialog queue and the
 * fragment load queue attach to it.
 */
public class FragmentHostActivity extends AppCompatActivity {
}
