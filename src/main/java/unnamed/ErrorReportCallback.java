package unnamed;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

/**
 * Saves an error report with the given message once the SDK's error-report feature is known to be enabled.
 */
public final class ErrorReportCallback implements FeatureManager.Callback {
    public final String message;

    public ErrorReportCallback(String message) {
        this.message = message;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.save(message);
        }
    }
}
