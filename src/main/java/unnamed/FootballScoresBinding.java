/*
 * Holds view references for a football scores screen. The constructor sets every one of them once,
 * and each is declared non-null. Callers reach individual views through the public final fields,
 * while getRoot gives the outer status-bar layout for attaching the hierarchy.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.opera.android.apexfootball.views.StatusBarRelativeLayout;
import com.opera.android.apexfootball.views.TouchDetectLinearLayout;

public final class FootballScoresBinding implements BindingRoot {
    @NonNull
    public final StatusBarRelativeLayout rootView;
    @NonNull
    public final AppBarBinding appBar;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TouchDetectLinearLayout touchContainer;
    @NonNull
    public final ViewPager2 pager;

    public FootballScoresBinding(@NonNull StatusBarRelativeLayout rootView, @NonNull AppBarBinding appBar, @NonNull TextInputEditText searchInput, @NonNull TabLayout tabs, @NonNull TouchDetectLinearLayout touchContainer, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.tabs = tabs;
        this.touchContainer = touchContainer;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only the outer layout is returned; the other views are reached through the fields.
        return this.rootView;
    }
}
