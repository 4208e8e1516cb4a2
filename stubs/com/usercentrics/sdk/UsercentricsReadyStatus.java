// Stand-in for the Usercentrics consent SDK (not served): the SDK's state once ready: a (whether consent must be collected), b (the stored consents).
package com.usercentrics.sdk;

import java.util.List;

public final class UsercentricsReadyStatus {
    public final boolean a;
    public final List<UsercentricsServiceConsent> b;

    public UsercentricsReadyStatus(boolean shouldCollectConsent, List<UsercentricsServiceConsent> consents) {
        this.a = shouldCollectConsent;
        this.b = consents;
    }
}
