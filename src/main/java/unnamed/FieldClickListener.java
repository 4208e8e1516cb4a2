package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * A tap on a lead form's picker field (one not typed in): offers the field's options and writes the
 * picked one into the field, whose text watcher then validates it.
 */
public final class FieldClickListener implements View.OnClickListener {
    /** The options of a picker field: the gender choices. */
    public static final int[] OPTIONS = {StringIds.male_button, StringIds.female_button};

    @NonNull
    public final AdLeadsBinder.AdLeadsAdapter adapter;
    @NonNull
    public final EditText editText;

    public FieldClickListener(@NonNull AdLeadsBinder.AdLeadsAdapter adapter, @NonNull EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        AdLeadsBinder.AdLeadsAdapter.HintTextCallback callback = adapter.new HintTextCallback();
        callback.editText = editText;
        OptionsPopup.show(editText, OPTIONS, callback);
    }
}
