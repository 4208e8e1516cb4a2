// Stand-in for the Usercentrics consent SDK (not served): the TCF state: its purposes.
package com.usercentrics.sdk.services.tcf.interfaces;

import java.util.List;

public final class TCFData {
    public final List<TCFPurpose> purposes;

    public TCFData(List<TCFPurpose> purposes) {
        this.purposes = purposes;
    }
}
