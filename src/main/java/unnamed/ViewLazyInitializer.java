/*
 * No-argument lambda whose `kind` selects its work. Kind 0 finds the cookie loading box and kind 1
 * finds the header description, each in its target view. Any other kind reads the controller's
 * current state, converts it to UI settings, sends them to the listener and returns `Unit`.
 */
package unnamed;

import android.widget.LinearLayout;

import com.usercentrics.sdk.ui.components.UCTextView;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewLazyInitializer extends LambdaBase implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public ViewLazyInitializer(Object obj, int kind) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // `findViewById` yields null when the view has no such child.
                return (LinearLayout) ((CookieDialogView) this.target).findViewById(ViewIds.ucCookieLoadingBox);
            case 1:
                return (UCTextView) ((UCSecondLayerHeader) this.target).findViewById(ViewIds.ucHeaderDescription);
            // Reached by every kind other than 0 and 1.
            default:
                SettingsController controller = (SettingsController) this.target;
                // Reads the state's value at call time, so each call sends whatever value is
                // current.
                UiSettings settings = RequestContext.toUiSettings(controller.state.data.getValue());
                controller.listener.onChanged(settings);
                return Unit.INSTANCE;
        }
    }
}
