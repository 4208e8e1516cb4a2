package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.opera.android.App;

/**
 * The SMS sign-in page of FirebaseSmsActivity: the user gives a phone number, Firebase's phone sign-in makes that
 * number's user the current one, and the social server logs that user in (login type firebase_sms). The page then
 * closes with RESULT_OK, which the login dialog (request 154) takes as a login once the server knows the user; a
 * refused login closes it with RESULT_CANCELED, which the dialog reports as a failed login.
 */
public final class SmsVerificationFragment extends Fragment implements FeedAdapter.ApiCallback<SocialUser> {
    @Nullable
    public EditText phoneNumber;
    @Nullable
    public Button continueButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        phoneNumber = new EditText(inflater.getContext());
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumber.setHint(R.string.sms_login_phone_number);
        root.addView(phoneNumber);
        continueButton = new Button(inflater.getContext());
        continueButton.setText(StringIds.continue_button);
        continueButton.setOnClickListener(v -> signIn());
        root.addView(continueButton);
        return root;
    }

    private void signIn() {
        String number = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        continueButton.setEnabled(false);
        FirebaseAuth.getInstance().c(new PhoneAuthCredential(null, null, number)).addOnSuccessListener(result -> {
            FirebaseUser user = result.s();
            FeedHost host = App.appState().getNewsFeedBackend().userInfoSync;
            if (FeedHost.checkEndpoint(host.endpoint, this)) {
                SocialApi api = host.apiFactory.create(host.endpoint, host.account);
                FacebookTokenLoginHandler.postLogin(host, api, this, SocialLoginProvider.FIREBASE_SMS.value, user.getUid(), 0L,
                        user.getUid(), number, null, null);
            }
        }).addOnFailureListener(e -> finish(Activity.RESULT_CANCELED));
    }

    @Override
    public void onSuccess(SocialUser user) {
        finish(Activity.RESULT_OK);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        finish(Activity.RESULT_CANCELED);
    }

    private void finish(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }
}
