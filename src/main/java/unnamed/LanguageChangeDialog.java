package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells the user of the language the news changes to (the language choice's pending language): its
 * name, with an OK button. Nothing is shown without a live activity.
 */
public final class LanguageChangeDialog {
    @Nullable
    private final Activity activity;
    @NonNull
    private final LanguageInfo language;

    public LanguageChangeDialog(@Nullable Activity activity, @NonNull LanguageInfo language) {
        this.activity = activity;
        this.language = language;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(language.languageNameRes))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
