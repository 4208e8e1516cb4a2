/*
 * Decides what to do with a stored pending intent. When resolving the intent finds a matching
 * activity, it posts a default browser prompt event and saves which dialog to show on resume.
 * Otherwise it sends a copy of the intent to be opened without a new tab. The intents are static
 * fields shared by all callers.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.Arrays;
import java.util.HashSet;

public final class DefaultBrowserHelper {
   public static Intent pendingIntent;
   /** A plain web link intent, to find which activity opens links by default. */
   public static Intent webIntent;
   public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.GENERAL);

   static {
      new HashSet<>(Arrays.asList(new String[]{"com.opera.mini.native.beta", "com.opera.mini.native", "com.opera.browser", "com.opera.browser.beta", App.appContext.getPackageName()}));
   }

   public static void openPendingIntent() {
      // Leaving this block opens the pending intent directly
      resolveCheck: {
         if (pendingIntent != null) {
            try {
               // A NullPointerException while
               // resolving is treated as resolved and leads to the prompt.
               if (PackageUtils.resolveActivity(App.appContext.getPackageManager(), pendingIntent, PackageManager.MATCH_DEFAULT_ONLY).match <= 0) {
                  break resolveCheck;
               }
            } catch (NullPointerException e) {
            }

            PrefFile.MmkvPreferences preferences = prefs;
            preferences.getBoolean("dbp_from_settings", false);
            EventDispatcher2.post(new DefaultBrowserPromptEvent());
            PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
            // Stores 2 under the on-resume dialog key and commits it. The return that follows
            // keeps the direct-open path below from also running.
            editor.putInt("dbp_dialog_to_show_on_resume", 2);
            editor.commit(true);
            return;
         }
      }

      // Reached when resolving gave a match of zero or below, or when there is no pending intent;
      // the second case ends here.
      if (pendingIntent == null) {
         return;
      }

      // A clone is sent so that the added extra does not change the stored pending intent.
      Intent intent = (Intent) pendingIntent.clone();
      intent.putExtra("com.opera.android.extra.DO_NOT_OPEN_TAB", true);
      EventDispatcher2.post(new IntentWithFlag(intent, false));
   }
}
