/*
 * Receives configuration changes for a DarkModeUtils.WatchHolder and calls its listener only when
 * the dark-mode flag actually flips. Once the watched View is gone, or no reference was set, the
 * holder is released instead of checked.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import java.lang.ref.Reference;

public final class ConfigChangeListener implements ValueConsumer3 {
    public final DarkModeUtils.WatchHolder holder;

    public ConfigChangeListener(DarkModeUtils.WatchHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object arg) {
        Configuration config = (Configuration) arg;
        DarkModeUtils.WatchHolder holder = this.holder;
        Reference<View> reference = holder.viewRef;
        if ((reference != null ? reference.get() : null) == null) {
            holder.release();
            return;
        }
        boolean oldValue = holder.lastFlag;
        boolean newValue = DarkModeUtils.isDarkMode(config);
        holder.lastFlag = newValue;
        // A change that keeps the same mode, such as a rotation, stores the flag but notifies no
        // one.
        if (oldValue != newValue) {
            Consumer2<Boolean> consumer2 = holder.listener;
            if (consumer2 != null) {
                consumer2.onValue(Boolean.valueOf(newValue));
            }
        }
    }
}
