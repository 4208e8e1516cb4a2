/*
 * Keeps a RangeDateSelector, the start and end input layouts and a DateSelectionListener, and
 * forwards its two overridden hooks to static methods of RangeDateSelector.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateTextWatcher extends com.google.android.material.datepicker.a {
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final RangeDateSelector selector;
    public final DateSelectionListener dateCallback;

    public RangeDateTextWatcher(RangeDateSelector s,
                         String dateFormat,
                         SimpleDateFormat dateFormatHint,
                         TextInputLayout dateInputLayout,
                         CalendarConstraints calendarConstraints,
                         TextInputLayout startInputLayout,
                         TextInputLayout endInputLayout,
                         DateSelectionListener dateCallback) {
        // Date format, hint format, input layout and constraints go to the superclass; the other
        // four values are kept for the hooks.
        super(dateFormat, dateFormatHint, dateInputLayout, calendarConstraints);
        this.selector = s;
        this.startLayout = startInputLayout;
        this.endLayout = endInputLayout;
        this.dateCallback = dateCallback;
    }

    @Override
    public final void a() {
        RangeDateSelector.a(selector, null);
        RangeDateSelector.b(selector, startLayout, endLayout, dateCallback);

    }

    @Override
    public final void b(@Nullable Long day) {
        RangeDateSelector.a(selector, day);
        RangeDateSelector.b(selector, startLayout, endLayout, dateCallback);
    }
}
