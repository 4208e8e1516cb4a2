/*
 * List adapter for a calendar's weekday header row. Each position maps to a Calendar day-of-week
 * number rotated by the first-day offset, and each cell shows that day's narrow or short name,
 * with the long name in its content description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {

    /**
     * Calendar.NARROW_FORMAT exists from API 26 (O); older versions fall back to SHORT names.
     */
    public static final int DAY_CELL_FORMAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    @NonNull
    public final Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    /**
     * The maximum DAY_OF_WEEK, which is 7 for the Gregorian calendar; it is also the item count.
     */
    public final int maxDays = calendar.getMaximum(Calendar.DAY_OF_WEEK);

    public final int firstDayOffset;

    public WeekdayAdapter() {
        this.firstDayOffset = calendar.getFirstDayOfWeek();
    }

    public WeekdayAdapter(int firstDayOffset) {
        this.firstDayOffset = firstDayOffset;
    }

    @Override
    public int getCount() {
        return maxDays;
    }

    @Override
    @Nullable
    public Object getItem(int position) {
        Integer day;
        if (position >= maxDays) {
            day = null;
        } else {
            int dayOfWeek = position + firstDayOffset;
            // Positions start at firstDayOffset and wrap once past maxDays. Example: offset 2
            // (Monday) with 7 days gives position 0 → 2, position 5 → 7, and position 6 → 8 − 7 =
            // 1 (Sunday).
            if (dayOfWeek > maxDays) {
                dayOfWeek = dayOfWeek - maxDays;
            }
            day = dayOfWeek;
        }
        return day;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            textView = (TextView) inflater.inflate(Layouts.mtrl_calendar_day_of_week, parent, false);
        }
        int day = position + firstDayOffset;
        if (day > maxDays) {
            day = day - maxDays;
        }
        // Setting DAY_OF_WEEK on the shared calendar only serves the two name lookups that follow;
        // the rest of its date is not used.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        textView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, DAY_CELL_FORMAT, textView.getResources().getConfiguration().locale));
        // The resource header string takes the long day name as its format argument, so screen
        // readers hear the full name rather than the narrow one.
        textView.setContentDescription(String.format(parent.getContext().getString(PickerStrings.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return textView;
    }
}
