package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/** A click that opens a URI in the app (click type 2). */
public final class UriClickIntent extends ClickIntentProvider {
    @NonNull
    public final Uri uri;

    public UriClickIntent(@NonNull Uri uri) {
        this.uri = uri;
    }

    @Override
    public int getType() {
        return 2;
    }

    @NonNull
    @Override
    public Intent buildIntent(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
