package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.ThemeKeys;

/** Gives a view the look its theme key stands for, in the colours of the current theme. */
public final class ViewThemer {
    private ViewThemer() {
    }

    public static void apply(@NonNull ThemeKeys key, @NonNull TextView view) {
        switch (key) {
            case BUTTON: {
                int accent = ThemeColors.getThemeColor(android.R.attr.colorAccent, view.getContext());
                int disabled = ThemeColors.getDisabledThemeColor(android.R.attr.colorAccent, view.getContext());
                view.setBackgroundTintList(new ColorStateList(
                        new int[][] {ThemeColors.stateDisabled, ThemeColors.stateEmpty},
                        new int[] {disabled, accent}));
                view.setTextColor(Color.WHITE);
                break;
            }
        }
    }
}
