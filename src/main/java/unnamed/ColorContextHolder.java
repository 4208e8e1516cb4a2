package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The context that FragmentAccessorFunction0's colour ids resolve colours in. */
public class ColorContextHolder {
    @NonNull
    public final Context context;

    public ColorContextHolder(@NonNull Context context) {
        this.context = context;
    }
}
