/*
 * On click, reads the picker's g_3 mode and passes f0 the other of YEAR and DAY. When g_3 is
 * neither YEAR nor DAY, nothing is called.
 */
package unnamed;

import android.view.View;

public final class YearDayToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c picker;

    public YearDayToggleListener(com.google.android.material.datepicker.c picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.datepicker.c.d currentMode = picker.g_3;
        if (currentMode == com.google.android.material.datepicker.c.d.YEAR) {
            picker.f0(com.google.android.material.datepicker.c.d.DAY);
        } else if (currentMode == com.google.android.material.datepicker.c.d.DAY) {
            picker.f0(com.google.android.material.datepicker.c.d.YEAR);
        }
    }
}
