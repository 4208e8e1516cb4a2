// Stand-in for Huawei HMS (not served): the GRS app settings, here the brand that prefixes asset paths (none unless set).
package com.huawei.hms.framework.network.grs;

import android.text.TextUtils;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();
    private String brand = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public void setBrand(String brand) {
        this.brand = brand == null ? "" : brand;
    }

    public String getBrand(String separator) {
        return TextUtils.isEmpty(brand) ? "" : brand + separator;
    }
}
