/*
 * A RuntimeException whose toString gives only the message, or an empty string when there is none,
 * without the class name. Only the message constructor may also send the message as an error
 * report while the Facebook SDK is initialized.
 */
package unnamed;

import com.facebook.internal.FeatureManager;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class ReportableException extends RuntimeException {
    @Override
    @NotNull
    public String toString() {
        String superString = super.getMessage();
        return superString == null ? "" : superString;
    }

    public ReportableException() {
    }

    public ReportableException(String message) {
        super(message);
        Random random = new Random();
        // reports roughly half of the messages once the SDK flag is set
        if (message != null && com.facebook.FacebookSdk.isInitialized() && random.nextInt(100) > 50) {
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new ErrorReportCallback(message));
        }
    }

    public ReportableException(String message, Throwable th) {
        super(message, th);
    }

    public ReportableException(Throwable th) {
        super(th);
    }
}
