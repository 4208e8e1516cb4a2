package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Holder of PinStepHeaderItem. The header layout is static, so binding changes nothing.
 */
public final class PinStepHeaderViewHolder extends ItemViewHolder {
    public PinStepHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
