/*
 * Holds one SharedPreferences, created through SharedPreferencesFactory when this class is first
 * initialized.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class SharedPrefsHolder {

    public static final SharedPreferences sharedPrefs = SharedPreferencesFactory.create(((ContextRegistry.Holder)null).instance.context);

}
