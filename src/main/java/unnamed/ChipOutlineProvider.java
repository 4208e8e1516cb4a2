package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

/**
 * Takes the outline of a chip from its drawable, or a transparent outline when it has none.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    /**
     * @param chip associated Chip that this OutlineProvider is hooked to
     */
    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void getOutline(View view, @NonNull Outline outline) {
        ChipDrawable chipDrawdable = (ChipDrawable) chip.getChipDrawable();
        if (chipDrawdable != null) {
            chipDrawdable.getOutline(outline);
        }
        else {
            // Alpha 0 makes the outline cast no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
