package unnamed;

import com.opera.android.ads.AdInstance2;

/** Event: an ad popup was accepted. */
public final class PopupAccepted {
    public final String unitId;
    public final AdInstance2 provider;

    public PopupAccepted(String unitId, AdInstance2 provider) {
        this.unitId = unitId;
        this.provider = provider;
    }
}
