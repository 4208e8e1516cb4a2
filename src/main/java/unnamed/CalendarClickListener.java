package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (FootballCalendarBinding): the previous-month button moves the month pager back by one,
 * stopping at the first page (the counterpart of ActionClickListener4 kind 2).
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CalendarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            FootballCalendarBinding binding = (FootballCalendarBinding) target;
            int current = binding.monthPager.getCurrentItem();
            if (current > 0) {
                binding.monthPager.setCurrentItem(current - 1);
            }
        }
    }
}
