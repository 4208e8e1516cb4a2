/*
 * Ad card view holder; the first constructor wraps the view in a NativeNewsAdHolder built from the
 * placement and compact flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ListenerViewHolder extends AdCardViewHolder {
    public ListenerViewHolder(@NonNull View view, @NonNull AdPlacement adPlacement, boolean compact) {
        super(view, new NativeNewsAdHolder(view, adPlacement, compact));
    }

    public ListenerViewHolder(View view, AdCardHolder adCardHolder) {
        super(view, adCardHolder);
    }
}
