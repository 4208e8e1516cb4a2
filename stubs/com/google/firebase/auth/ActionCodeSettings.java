// Stand-in for Firebase Auth (firebase-auth, not served): how an emailed action link should open.
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;
    private final String iOSBundle;
    private final String iOSAppStoreId;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final boolean handleCodeInApp;
    private final String localeHeader;
    private final int requestType;
    private final String dynamicLinkDomain;
    private final String linkDomain;

    public ActionCodeSettings(String url, String iOSBundle, String iOSAppStoreId, String androidPackageName,
            boolean androidInstallApp, String androidMinimumVersion, boolean handleCodeInApp, String localeHeader,
            int requestType, String dynamicLinkDomain, String linkDomain) {
        this.url = url;
        this.iOSBundle = iOSBundle;
        this.iOSAppStoreId = iOSAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.handleCodeInApp = handleCodeInApp;
        this.localeHeader = localeHeader;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
        this.linkDomain = linkDomain;
    }
}
