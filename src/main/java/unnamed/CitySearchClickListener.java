package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * "Go" of the prompt the offline settings show when the local topic is picked without a city:
 * closes the prompt and opens the city select page, where the reader picks the city.
 */
public final class CitySearchClickListener implements DialogInterface.OnClickListener {
    public final UnsubscribeViewHolder holder;
    public final View view;
    public final PromptDialog dialog;

    public CitySearchClickListener(UnsubscribeViewHolder holder, View view, PromptDialog dialog) {
        this.holder = holder;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface unused, int which) {
        dialog.dismiss();
        FragmentNavigator.show(new LocalNewsCitySelectFragment());
    }
}
