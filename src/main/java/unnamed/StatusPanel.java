package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A status panel: its icon, title, subtitle and progress dots.
 */
public final class StatusPanel {
    public View iconView;
    public TextView titleView;
    public TextView subtitleView;
    public DotsIndicator progressDots;
}
