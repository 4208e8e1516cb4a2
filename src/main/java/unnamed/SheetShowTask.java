package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs once a sheet that starts showing is laid out: the sheet takes the focus, so that the back
 * key and accessibility services reach it.
 */
public final class SheetShowTask implements Runnable {
    @NonNull
    public final DialogBuilder2 sheet;

    public SheetShowTask(@NonNull DialogBuilder2 sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        if (sheet.getState() == DialogBuilder2.State.SHOWING || sheet.getState() == DialogBuilder2.State.SHOWN) {
            sheet.setFocusableInTouchMode(true);
            sheet.requestFocus();
        }
    }
}
