package unnamed;

import android.os.Build;
import android.os.VibrationEffect;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/** The vibrations of Shake & Win: a short shake is one 300 ms pulse at the device's default strength. */
public final class VibrationEffects {
    private VibrationEffects() {
    }

    @NonNull
    @RequiresApi(Build.VERSION_CODES.O)
    public static VibrationEffect shortShake() {
        return VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
