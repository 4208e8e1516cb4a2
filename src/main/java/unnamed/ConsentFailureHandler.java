package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.consent.ConsentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * When the consent SDK could not get ready (kind 0), the waiting request is completed as done, so
 * whoever waits for consent goes on without a form.
 */
public final class ConsentFailureHandler implements Function1<Object, Unit> {
    @NonNull
    public final ConsentManager.ConsentCallback callback;
    public final int kind;

    public ConsentFailureHandler(@NonNull ConsentManager.ConsentCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object error) {
        callback.complete(new ConsentManager.Outcome());
        return Unit.INSTANCE;
    }
}
