package unnamed;

import androidx.annotation.NonNull;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The click of a social message push; it stores its own data after the notification's, so the
 * pending notification can be restored with it.
 */
public abstract class SocialClickIntentProvider extends ClickIntentProvider {
    public abstract void writeTo(@NonNull DataOutputStream out) throws IOException;
}
