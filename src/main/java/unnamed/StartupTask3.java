/*
 * Runnable with two jobs chosen by taskId. Task 0 stores the device name, fetching it in the
 * background when it is not available right away; any other id cancels all evernote jobs tagged
 * "operating_activity".
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.utilities.SimpleAsyncTask;

public final class StartupTask3 implements Runnable {
    public final int taskId;

    public StartupTask3(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                String lastManufacturedDeviceName = SystemUtils.getDeviceName();
                // A null or empty name falls back to DeviceNameTask, which runs asynchronously and
                // passes its result to DeviceNameCallback.
                if (!TextUtils.isEmpty(lastManufacturedDeviceName)) {
                    DeviceIdentity.deviceName = lastManufacturedDeviceName;
                    return;
                } else {
                    SimpleAsyncTask.execute(new DeviceNameTask(0), new DeviceNameCallback());
                    return;
                }
            default:
                com.evernote.android.job.JobManager.instance().cancelAllForTag("operating_activity");
                return;
        }
    }
}
