/*
 * Packs five zero-argument functions into one class, chosen by the caseId given at construction.
 * Each case casts the shared receiver to the type it expects. The cases produce a view model store
 * owner, the store of a lazily obtained owner, two views looked up by id, and a link visibility
 * setting.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import android.view.ViewGroup;

import com.usercentrics.sdk.ui.components.UCTextView;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 extends LambdaBase implements Function0 {
    public final int caseId;
    public final Object receiver;

    public DispatchFunction0(Object obj, int i) {
        super(0);
        this.caseId = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A receiver of the wrong type for its caseId fails with ClassCastException when invoke
        // runs, not at construction.
        switch (this.caseId) {
            case 0:
                return (ViewModelStoreOwner) ((FragmentAccessorFunction0) this.receiver).invoke();
            case 1:
                return ((ViewModelStoreOwner) ((Lazy) this.receiver).getValue()).getViewModelStore();
            case 2:
                return (UCTextView) ((CookieInfoView) this.receiver).findViewById(ViewIds.ucCookieRetryMessage);
            case 3:
                return (ViewGroup) ((UCSecondLayerHeader) this.receiver).findViewById(ViewIds.ucHeaderLinks);
            default:
                // Any caseId other than 0 to 3 reads the link visibility through the customization
                // and general settings, and falls back to BOTH when any step along the way is
                // null.
                CustomizationSettings customization = ((StyleSettingsSource) this.receiver).customization;
                if (customization != null) {
                    GeneralStyleSettings generalStyleSettings = customization.general;
                    if (generalStyleSettings != null) {
                        LinksVisibility linkVisibility = generalStyleSettings.linkVisibility;
                        if (linkVisibility != null) {
                            return linkVisibility;
                        }
                    }
                }
                return LinksVisibility.BOTH;
        }
    }
}
