package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the SMS sign-in page of FirebaseSmsActivity: phone sign-in (Firebase Auth) is a sign-in service that is not
 * rebuilt here. The page says so and closes with RESULT_CANCELED, which the login dialog (request 154) treats as a failed
 * login; it never signs anyone in.
 */
public final class SmsVerificationFragment extends Fragment {
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		TextView message = new TextView(inflater.getContext());
		message.setText("SMS sign-in is not available");
		root.addView(message);
		Button close = new Button(inflater.getContext());
		close.setText(StringIds.cancel_button);
		close.setOnClickListener(v -> finishCancelled());
		root.addView(close);
		return root;
	}

	private void finishCancelled() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}
}
