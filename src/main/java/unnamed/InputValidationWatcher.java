/*
 * Checks one lead-form field on every edit, marks the field's layout as in error or not, and keeps
 * valid text in the adapter's inputValues keyed by adapter position. After each check it recounts
 * the stored values to decide whether the submit button is enabled. The optional special field may
 * stay empty without blocking submit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class InputValidationWatcher implements TextWatcher {
    public final AdLeadsBinder.AdLeadsAdapter owner;
    public final AdLeadsBinder.AdLeadsAdapter.InputViewHolder viewHolder;
    public final IdCodePair rule;

    public InputValidationWatcher(AdLeadsBinder.AdLeadsAdapter adLeadsAdapter,
            AdLeadsBinder.AdLeadsAdapter.InputViewHolder inputViewHolder, IdCodePair idPair) {
        owner = adLeadsAdapter;
        viewHolder = inputViewHolder;
        rule = idPair;
    }

    public void afterTextChanged(Editable editable) {
        boolean valid;
        AdLeadsBinder.AdLeadsAdapter.InputViewHolder inputViewHolder = viewHolder;
        int adapterPosition = inputViewHolder.getBindingAdapterPosition();
        // A holder that isn't bound has a negative position and is ignored.
        if (adapterPosition < 0) {
            return;
        }
        String text = editable.toString();
        AdLeadsBinder.AdLeadsAdapter adLeadsAdapter = owner;
        IdCodePair idCodePair = rule;
        adLeadsAdapter.getClass();
        boolean positive = true;
        // Empty text is invalid unless the rule's code is 7, in which case it goes on to the type
        // checks.
        if (TextUtils.isEmpty(text) && idCodePair.code != 7) {
            valid = false;
        } else {
            // Ordinal 1 must match a phone pattern, 2 an email address and 4 a positive integer;
            // any other ordinal accepts the text. For ordinal 4, "12" passes, "0" and "-3" fail,
            // and "abc" fails through NumberFormatException.
            int type = TaskJsonCodec.toOrdinal(idCodePair.code);
            if (type != 1) {
                if (type == 2) {
                    valid = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                } else if (type != 4) {
                    valid = true;
                } else {
                    try {
                        if (Integer.parseInt(text) <= 0) {
                            positive = false;
                        }
                        valid = positive;
                    } catch (NumberFormatException unused) {
                        valid = false;
                    }
                }
            } else {
                valid = Patterns.PHONE.matcher(text).matches();
            }
        }
        TextInputLayout textInputLayout = inputViewHolder.inputLayout;
        if (valid) {
            textInputLayout.setError(null);
            adLeadsAdapter.inputValues.put(adapterPosition, text);
        } else {
            // A single space shows the error state without any message text.
            textInputLayout.setError(" ");
            adLeadsAdapter.inputValues.remove(adapterPosition);
        }
        int specialIndex = adLeadsAdapter.specialFieldIndex;
        List list = adLeadsAdapter.fields;
        boolean submitEnabled = false;
        // With no special field (-1), submit needs a stored value for every field.
        if (specialIndex == -1) {
            if (adLeadsAdapter.inputValues.size() == list.size()) {
                submitEnabled = true;
            }
        } else if (specialIndex != adapterPosition) {
            // For example, with 5 fields and special index 2, stored values at 0, 1, 3 and 4 give
            // size 4 = 5 - 1 with no key 2, so submit is enabled.
            if (adLeadsAdapter.inputValues.size() == list.size() - 1
                    && !adLeadsAdapter.inputValues.containsKey(adLeadsAdapter.specialFieldIndex)
                    || adLeadsAdapter.inputValues.size() == list.size()) {
                submitEnabled = true;
            }
        } else {
            // An edit in the special field stores or removes its value but leaves the button as it
            // was.
            return;
        }
        int buttonStyle = adLeadsAdapter.adContent.submitButtonStyle;
        AdLeadsBinder.updateSubmitButton(
                adLeadsAdapter.context,
                adLeadsAdapter.submitButton,
                buttonStyle,
                submitEnabled);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
