package unnamed;

import com.opera.android.browser.webview.SecureJsInterface;

/**
 * The "ucMobileSdk" object that some partner pages probe for; it exposes no methods to them.
 */
public final class UcSdkJsInterface extends SecureJsInterface {
}
