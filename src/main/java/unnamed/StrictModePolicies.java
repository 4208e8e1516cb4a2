/*
 * Turns on StrictMode unbuffered I/O detection, an API 26 builder method.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModePolicies {

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
