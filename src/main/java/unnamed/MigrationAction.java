package unnamed;

import androidx.annotation.NonNull;

/**
 * One step of the ads preference migration, run for each frequency-capped placement name: kind 0
 * drops the counters and timestamps stored under that name, so caps start afresh.
 */
public final class MigrationAction implements Consumer2<String> {
    @NonNull
    public final PrefFile.MmkvPreferences prefs;
    public final int kind;

    public MigrationAction(@NonNull PrefFile.MmkvPreferences prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void accept(String name) {
        if (kind != 0) return;
        AdFrequencyCap cap = new AdFrequencyCap(name, false, 0L);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        for (String key : new String[] {cap.lastShownKey, cap.shownDateKey, cap.shownCountKey, cap.optOutDateKey,
                cap.optOutCountKey, cap.optOutAppVerKey, cap.optOutAppVerCountKey}) {
            editor.remove(key);
        }
        editor.commitChanges(true);
    }
}
