/*
 * Thin static wrappers over platform calls: comparing locale lists, deleting a named shared
 * preferences file, and building a JobInfo content URI trigger.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.net.Uri;
import android.os.LocaleList;

public final class CompatApi {
    public static boolean isSameLocale(Object arg, LocaleList arg1) {
        // arg1 is the receiver, so a null arg1 throws, while a null arg only compares unequal.
        return arg1.equals(arg);
    }

    public static void deletePrefs(Context arg, String arg1){
        arg.deleteSharedPreferences(arg1);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri arg, int arg1) {
        return new JobInfo.TriggerContentUri(arg, arg1);
    }
}
