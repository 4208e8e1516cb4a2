/*
 * Lets a type take one extra click listener, where null is allowed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public interface ExtraClickable {
    void setExtraClickListener(@Nullable View.OnClickListener onClickListener);
}
