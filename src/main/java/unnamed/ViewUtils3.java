/*
 * Static wrappers: one returns a Messenger's binder, the other passes an int focusable mode to
 * View.setFocusable.
 */
package unnamed;

import android.os.IBinder;
import android.view.View;

public final class ViewUtils3 {
    public static IBinder binderOf(android.os.Messenger holder) {
        return holder.getBinder();
    }

    public static void setFocusableFlag(int focusable, View view) {
        view.setFocusable(focusable);
    }
}
