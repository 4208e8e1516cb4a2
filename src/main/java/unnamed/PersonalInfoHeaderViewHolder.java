package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The header row of the personal info page; its layout holds all it shows. */
public final class PersonalInfoHeaderViewHolder extends ItemViewHolder {
    public PersonalInfoHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
