package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;

/** Tells the user that the browser engine is preparing its font data, which takes a moment. */
public final class FontCalculationDialog {
    @NonNull
    public final AlertDialog dialog;

    public FontCalculationDialog(@NonNull Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.font_calculation_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
