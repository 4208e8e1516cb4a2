package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/**
 * Stands for Firebase Auth's base exception under the name the app's copy of that SDK's code uses:
 * an error with a code, such as "INTERNAL_ERROR", and a message.
 */
public class ErrorBase extends FirebaseException {
    @NonNull
    private final String errorCode;

    public ErrorBase(@NonNull String errorCode, @NonNull String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
