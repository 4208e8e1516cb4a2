package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.SecureJsInterface;

/**
 * The "FreeData" object of pages; it exposes no methods to them.
 */
public final class FreeDataJsInterface extends SecureJsInterface {
    @NonNull
    public final Context context;

    public FreeDataJsInterface(@NonNull Context context) {
        this.context = context;
    }
}
