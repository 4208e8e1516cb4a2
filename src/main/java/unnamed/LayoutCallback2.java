package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The offline tip bar's content got a new size: its gradient background is drawn for it again. */
public final class LayoutCallback2 implements Runnable {
    @NonNull
    public final OfflineTipBar bar;
    @NonNull
    public final View view;

    public LayoutCallback2(@NonNull OfflineTipBar bar, @NonNull View view) {
        this.bar = bar;
        this.view = view;
    }

    @Override
    public void run() {
        bar.updateBackground(DarkModeUtils.isDarkMode(view.getContext()));
    }
}
