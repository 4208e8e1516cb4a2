package unnamed;

import androidx.annotation.NonNull;

/** The identity provider that the Twitter sign-in runs through Firebase's web sign-in: Twitter's provider id. */
public final class TwitterSignInProvider {
    @NonNull
    public final String providerId = "twitter.com";
}
