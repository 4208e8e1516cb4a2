package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

/**
 * Watches the name and bio fields of the profile form. Any edit records the current text of both
 * fields in the holder (originalName, originalBio); UserProfileSettingsFragment sends them to the
 * server when its view is destroyed. Until the first edit both stay null and nothing is sent.
 */
public final class ProfileTextWatcher implements TextWatcher {
    @NonNull
    public final ProfileEditHolder holder;

    public ProfileTextWatcher(@NonNull ProfileEditHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.isHostGone()) {
            return;
        }
        holder.originalName = holder.nameInput.getText().toString();
        holder.originalBio = holder.bioInput.getText().toString();
    }
}
