package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.VerifyCodeView;

/**
 * Moves each digit typed into the hidden editor of a VerifyCodeView into its cells, up to one digit
 * per cell, and empties the editor again.
 */
public final class CodeTextWatcher implements TextWatcher {
    @NonNull
    public final VerifyCodeView view;

    public CodeTextWatcher(@NonNull VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after a change matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text after a change matters.
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        for (int i = 0; i < s.length() && view.digits.size() < view.codeItems.length; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                view.digits.add(String.valueOf(c));
            }
        }
        s.clear();
        view.refreshCells();
    }
}
