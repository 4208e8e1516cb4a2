package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Intents of notification controls that go to one of the app's own receivers. */
public final class NotificationIntents {
    private NotificationIntents() {
    }

    @NonNull
    public static Intent buildIntent(@NonNull Context context, @NonNull String action, @NonNull Class<?> receiver,
            @Nullable Bundle extras) {
        Intent intent = new Intent(context, receiver).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
