// Stand-in for the Usercentrics consent SDK (not served): a TCF stack (a group of purposes): b id.
package com.usercentrics.sdk.services.tcf.interfaces;

public final class TCFStack {
    public final Integer b;

    public TCFStack(Integer id) {
        this.b = id;
    }
}
