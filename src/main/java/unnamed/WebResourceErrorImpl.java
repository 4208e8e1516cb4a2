/*
 * Gives a web resource error's code and description from the platform error when set, otherwise
 * from the boundary-interface error. One of the two must be non-null, or either call throws
 * NullPointerException.
 */
package unnamed;

import android.webkit.WebResourceError;

import androidx.webkit.WebResourceErrorCompat;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public final class WebResourceErrorImpl extends WebResourceErrorCompat {
    public WebResourceErrorBoundaryInterface boundaryError;
    public WebResourceError platformError;

    @Override
    public int getErrorCode() {
        return platformError != null ? platformError.getErrorCode() : boundaryError.getErrorCode();
    }

    @Override
    public CharSequence getDescription() {
        return platformError != null ? platformError.getDescription() : boundaryError.getDescription();
    }
}
