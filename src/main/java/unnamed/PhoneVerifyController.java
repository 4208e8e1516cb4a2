package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.VerifyCodeView;

/**
 * The code step of a phone verification: the submit button is enabled once all digits of the code
 * are in, and the error view is hidden again while the code is being typed.
 */
public final class PhoneVerifyController {
    @NonNull
    public final VerifyCodeView verifyCodeView;
    @NonNull
    public final View submitButton;
    @NonNull
    public final View errorView;

    public PhoneVerifyController(@NonNull VerifyCodeView verifyCodeView, @NonNull View submitButton,
            @NonNull View errorView) {
        this.verifyCodeView = verifyCodeView;
        this.submitButton = submitButton;
        this.errorView = errorView;
        submitButton.setEnabled(false);
        verifyCodeView.setOnInputListener(new CodeInputListener(this));
    }

    /** Hears the code view of its controller. */
    public static final class CodeInputListener implements VerifyCodeView.InputListener {
        @NonNull
        public final PhoneVerifyController this$0;

        public CodeInputListener(@NonNull PhoneVerifyController controller) {
            this$0 = controller;
        }
    }
}
