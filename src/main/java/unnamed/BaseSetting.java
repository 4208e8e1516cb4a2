package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of a setting that acts when it is attached to a context; a subclass calls this first and then
 * applies its own value.
 */
public abstract class BaseSetting {

    public void onAttach(@NonNull Context context) {
    }
}
