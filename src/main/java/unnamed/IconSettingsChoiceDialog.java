/*
 * Shows a settings choice dialog whose options carry check icons. The constructor picks a
 * no-footer dialog style and an icon layout. createLayoutListener hands the window, the content
 * view and the tablet width decrement to the radio group container, then wraps the container in a
 * layout listener. onSelectionChanged moves the visible check from the old option to the new one.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.CustomRadioButton;
import com.opera.android.custom_views.IconedSettingsGroupContainer;

public class IconSettingsChoiceDialog extends SettingsChoiceDialog {
    public IconSettingsChoiceDialog() {
        styleRes = StyleIds.OperaDialog_NoFooter;
        layoutRes = LayoutIds.activity_opera_icon_settings_choice_group;
    }

    @Override
    @NonNull
    public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(@NonNull Window window, @NonNull View targetView) {
        // The dialog's view must already exist here, because the container is looked up inside it;
        // the cast fails if the layout puts another view type at this id.
        IconedSettingsGroupContainer settings = (IconedSettingsGroupContainer) getView().findViewById(ViewIds.settings_radio_group);
        // The decrement is read in pixels from a dimension resource, so it follows screen density.
        int tabletWidthDiff = settings.getResources().getDimensionPixelSize(DimenIds.tablet_dialog_width_decrement);
        settings.window = window;
        settings.contentView = targetView;
        settings.widthDecrement = tabletWidthDiff;
        return new ContainerLayoutListener(settings);
    }

    @Override
    public final void onSelectionChanged(@NonNull CustomRadioButton radioButton, @Nullable View oldSelection) {
        // oldSelection is null on the first selection. INVISIBLE, unlike GONE, keeps the icon's
        // space in the layout.
        if (oldSelection != null) {
            ((ImageView) oldSelection.findViewById(ViewIds.check)).setVisibility(View.INVISIBLE);
        }
        ((ImageView) radioButton.findViewById(ViewIds.check)).setVisibility(View.VISIBLE);
    }
}
