package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The personal infos card ({@link PersonalInfosCard}): the user's info items in a carousel. */
public class PersonalInfosViewHolder extends NewsCarouselViewHolder {

    public PersonalInfosViewHolder(View itemView, ViewGroup parentView) {
        super(itemView, parentView);
    }
}
