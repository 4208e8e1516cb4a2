package unnamed;

import com.opera.android.ads.AdInstance2;

/** Event: an ad popup was dismissed. */
public final class PopupDismissed {
    public final String unitId;
    public final AdInstance2 provider;
    public final DismissReason reason;

    public PopupDismissed(String unitId, AdInstance2 provider, DismissReason reason) {
        this.unitId = unitId;
        this.provider = provider;
        this.reason = reason;
    }
}
