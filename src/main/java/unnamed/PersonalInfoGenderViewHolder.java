package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The gender row of the personal info page, shown like the other info rows (icon, text, buttons). */
public final class PersonalInfoGenderViewHolder extends ItemCardViewHolder {
    public PersonalInfoGenderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
