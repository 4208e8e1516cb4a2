// Stand-in for the Usercentrics consent SDK (not served): a service the settings list: a template id, e name.
package com.usercentrics.sdk.v2.settings.data;

public final class UsercentricsService {
    public final String a;
    public final String e;

    public UsercentricsService(String templateId, String name) {
        this.a = templateId;
        this.e = name;
    }
}
