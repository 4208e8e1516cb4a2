package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A screen of the first-run onboarding: a title, a message, a main button and an optional second one.
 * The start activity that shows it listens for its outcome.
 */
public abstract class OnboardingStepFragment extends Fragment {
    private final int titleRes;
    private final int messageRes;
    private final int acceptRes;
    private final int declineRes;

    /** declineRes 0 shows no second button. */
    protected OnboardingStepFragment(int titleRes, int messageRes, int acceptRes, int declineRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.acceptRes = acceptRes;
        this.declineRes = declineRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_step, container, false);
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.onboarding_message)).setText(messageRes);
        Button accept = view.findViewById(R.id.onboarding_accept);
        accept.setText(acceptRes);
        accept.setOnClickListener(v -> onAccept());
        Button decline = view.findViewById(R.id.onboarding_decline);
        if (declineRes == 0) {
            decline.setVisibility(View.GONE);
        } else {
            decline.setText(declineRes);
            decline.setOnClickListener(v -> onDecline());
        }
        return view;
    }

    /** The main button was tapped. */
    public abstract void onAccept();

    /** The second button was tapped. */
    public void onDecline() {
    }

    /** The hosting activity as the listener type of this screen. */
    @NonNull
    protected final <T> T host(@NonNull Class<T> type) {
        return type.cast(requireActivity());
    }
}
