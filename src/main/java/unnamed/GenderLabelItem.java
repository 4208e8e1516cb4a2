/*
 * Profile list item for ProfileField.GENDER, passing the given styled text, DrawableIds.gender and
 * ITEM_TYPE to its superclass.
 */
package unnamed;

import android.text.SpannableString;

import androidx.annotation.NonNull;

public final class GenderLabelItem extends ScrollTracker {
    public GenderLabelItem(@NonNull SpannableString state) {
        super(ITEM_TYPE, ProfileField.GENDER, DrawableIds.gender, state, null);
    }
}
