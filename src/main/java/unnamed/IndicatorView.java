package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of page indicators, one a page; the shown page's indicator is selected (CallbackAdapter8's
 * onIndex selects the one of the page it is told).
 */
public class IndicatorView extends LinearLayout {
    @NonNull
    public final List<View> indicators = new ArrayList<>();

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the indicator at index and clears the others. */
    public static void select(int index, @NonNull List<View> indicators) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setSelected(i == index);
        }
    }
}
