package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The bottom action button of the pin lists: shows its label, with the count of chosen items when
 * there are any, for the kind of list it serves.
 */
public final class ButtonBar {
    @NonNull
    public final View button;
    @Nullable
    public final TextView label;
    @Nullable
    public Object kind;

    public ButtonBar(@NonNull View button) {
        this.button = button;
        this.label = findLabel(button);
    }

    /** Shows the label of {@code textId}, followed by "(count)" when count is positive. */
    public void update(@NonNull Object kind, int count, @StringRes int textId) {
        this.kind = kind;
        if (label == null) {
            return;
        }
        String text = button.getResources().getString(textId);
        label.setText(count > 0 ? text + " (" + count + ")" : text);
    }

    @Nullable
    private static TextView findLabel(@NonNull View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findLabel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
