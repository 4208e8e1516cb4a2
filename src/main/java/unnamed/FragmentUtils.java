package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/** Back stack steps of a fragment manager. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Runs the transactions committed so far at once. */
    public static void executePending(@NonNull FragmentManager fm) {
        fm.executePendingTransactions();
    }

    /** Goes back one entry of the back stack. */
    public static void popBack(@NonNull FragmentManager fm) {
        fm.popBackStack();
    }

    /** Goes back to the bottom of the back stack. */
    public static void clearBackStack(@NonNull FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
