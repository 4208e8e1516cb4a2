/*
 * Defers a lookup: each call asks the held FeatureProvider for the entry keyed "firebase" and
 * returns it unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FirebaseCallable implements Callable {

    public final FeatureProvider firebaseHelper;

    public FirebaseCallable(FeatureProvider firebaseHelper) {
        this.firebaseHelper = firebaseHelper;
    }

    @Override
    public final Object call() {
        return this.firebaseHelper.get("firebase");
    }
}
