/*
 * A plain state holder that pairs an ActivityHost with a pending flag and a weak reference to a
 * LoginDialogFragment2. Holding the reference does not keep the fragment alive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActivityHost;

import java.lang.ref.WeakReference;

public final class WeakRefHolder
{
    @NonNull
    public final ActivityHost host;

    @Nullable
    public WeakReference<LoginDialogFragment2> pageRef;

    public boolean pending;

    public WeakRefHolder(@NonNull ActivityHost host) {
        this.host = host;
    }
}
