package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.opera.android.apexfootball.recentmatches.FootballRecentMatchesView;

public abstract class RecentMatchesLayout extends LinearLayout implements GeneratedComponentOwner {
    public ViewComponentHolder component;
    public boolean injected;

    public RecentMatchesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Injects once and skips injection in the layout editor. The cast means only a
        // FootballRecentMatchesView may use this constructor.
        if (!this.isInEditMode() && !this.injected) {
            this.injected = true;
            ((RecentMatchesViewInjector)this.generatedComponent()).inject((FootballRecentMatchesView)this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // The component holder is created on first use.
        if (this.component == null) {
            this.component = new ViewComponentHolder(this);
        }
        return this.component.getComponent();
    }

    /**
     * This constructor does not inject.
     */
    public RecentMatchesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
