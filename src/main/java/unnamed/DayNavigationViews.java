package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of the football scores day navigation: the pager of days and the arrows that step
 * to the previous and next day.
 */
public final class DayNavigationViews implements BindingRoot {
    @NonNull
    public final View rootView;
    @NonNull
    public final View goPreviousDay;
    @NonNull
    public final View goNextDay;
    @NonNull
    public final ViewPager2 viewPager;

    public DayNavigationViews(@NonNull View rootView, @NonNull View goPreviousDay, @NonNull View goNextDay,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.goPreviousDay = goPreviousDay;
        this.goNextDay = goNextDay;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
