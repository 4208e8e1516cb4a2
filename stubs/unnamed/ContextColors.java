package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Stands for AndroidX core's ContextCompat under the name the app's files use; every call hands on
 * to androidx.core.content.ContextCompat.
 */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(@NonNull Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @Nullable
    public static <T> T getSystemService(@NonNull Context context, @NonNull Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    @Nullable
    public static Intent registerReceiver(@NonNull Context context, @Nullable BroadcastReceiver receiver,
            @NonNull IntentFilter filter, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, flags);
    }

    @NonNull
    public static Executor getMainExecutor(@NonNull Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
