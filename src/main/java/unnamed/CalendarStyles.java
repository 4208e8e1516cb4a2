/*
 * Reads the Material calendar's theme style once and keeps the cell styles for days and years in
 * each state, plus a Paint for filling date ranges. The constructor resolves the
 * materialCalendarStyle theme attribute to a style, reads every attribute from that one
 * TypedArray, and recycles the array at the end. Each field is therefore set before construction
 * returns and is final afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

public final class CalendarStyles {
    @NonNull
    public final CalendarCellStyle dayStyle;
    @NonNull
    public final CalendarCellStyle dayInvalidStyle;
    @NonNull
    public final CalendarCellStyle daySelectedStyle;
    @NonNull
    public final CalendarCellStyle dayTodayStyle;
    @NonNull
    public final CalendarCellStyle yearStyle;
    @NonNull
    public final CalendarCellStyle yearSelectedStyle;
    @NonNull
    public final CalendarCellStyle yearTodayStyle;
    @NonNull
    public final Paint rangeFillPaint;

    public CalendarStyles(@NonNull Context context) {
        // requireThemeValue yields a TypedValue whose data is the style resource id that
        // obtainStyledAttributes reads on the next line.
        int n = ThemeUtils3.requireThemeValue(context, MotionRes.materialCalendarStyle, com.google.android.material.datepicker.c.class.getCanonicalName()).data;
        TypedArray array = context.obtainStyledAttributes(n, TextInputStyleable.MaterialCalendar);
        // A missing attribute gives resource id 0, and that 0 is passed to
        // CalendarCellStyle.fromResource unchanged.
        this.dayStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_dayStyle, 0), context);
        this.dayInvalidStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_dayInvalidStyle, 0), context);
        this.daySelectedStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_daySelectedStyle, 0), context);
        this.dayTodayStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_dayTodayStyle, 0), context);
        // The fill colour is read while the TypedArray is still open, even though it is applied to
        // the Paint only after the year styles are read.
        ColorStateList colorStateList = ThemeUtils2.getColorStateList(context, array, TextInputStyleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_yearStyle, 0), context);
        this.yearSelectedStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_yearSelectedStyle, 0), context);
        this.yearTodayStyle = CalendarCellStyle.fromResource(array.getResourceId(TextInputStyleable.MaterialCalendar_yearTodayStyle, 0), context);
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the state list's default colour is used, so per-state colours never reach the range
        // fill.
        paint.setColor(colorStateList.getDefaultColor());
        // Recycling must come last because the array cannot be read after this call.
        array.recycle();
    }
}
