package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.consent.ConsentManager;

/** The OK button of the consent intro page (kind 0): it asks for consent, now after the intro. */
public final class ConsentConsumer implements View.OnClickListener {
    @NonNull
    public final ConsentAcceptCallback callback;
    public final int kind;

    public ConsentConsumer(@NonNull ConsentAcceptCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        callback.accept(ConsentManager.Placement.ONBOARDING_AFTER_INTRO);
    }
}
