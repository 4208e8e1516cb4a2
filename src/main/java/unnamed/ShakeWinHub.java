package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.opera.android.EventDispatcher2;

/**
 * The app-side hub of the Shake & Win feature, created once by App.shakeWinHub() on the application context.
 * While a shake activity is visible (OperatingActivitiesManager) it listens to the accelerometer and posts a
 * {@link ShakeEvent} for each shake of the device.
 */
public final class ShakeWinHub {
    /** Acceleration, in multiples of gravity, that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 2.5f;
    /** Shakes closer together than this count once. */
    private static final long SHAKE_INTERVAL_MS = 1000;
    public final Context context;
    public boolean visible;
    private long lastShakeTime;
    private final SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0] / SensorManager.GRAVITY_EARTH;
            float y = event.values[1] / SensorManager.GRAVITY_EARTH;
            float z = event.values[2] / SensorManager.GRAVITY_EARTH;
            long now = SystemClock.uptimeMillis();
            if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL_MS) {
                lastShakeTime = now;
                EventDispatcher2.post(new ShakeEvent());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Shakes are told apart by their strength alone.
        }
    };

    public ShakeWinHub(Context context) {
        this.context = context;
    }

    /** Whether a shake activity is visible now: the device's shakes are listened to only then. */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return;
        }
        if (visible) {
            sensors.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensors.unregisterListener(shakeListener);
        }
    }
}
