package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

/** The video quality choices of the player controls, shown as a single-choice dialog. */
public final class TrackOptionsPanel {
    @NonNull
    public final AlertDialog dialog;

    public TrackOptionsPanel(@NonNull Context context, @NonNull List<ListPanel.Item> options,
            @NonNull ListPanel.SelectionListener listener) {
        CharSequence[] rows = new CharSequence[options.size()];
        int checked = -1;
        for (int i = 0; i < options.size(); i++) {
            ListPanel.Item option = options.get(i);
            // The note, such as the file size of a resolution, follows the label.
            rows[i] = TextUtils.isEmpty(option.tag) ? option.label : option.label + "  " + option.tag;
            if (option.selected && checked == -1) {
                checked = i;
            }
        }
        dialog = new AlertDialog.Builder(context).setSingleChoiceItems(rows, checked, (d, which) -> {
            d.dismiss();
            listener.onSelected(options.get(which));
        }).create();
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
