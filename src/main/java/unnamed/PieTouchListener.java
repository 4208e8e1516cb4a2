/*
 * Touch listener that forwards each event to PieRecyclerView.handleTouch for the held view; the
 * returned value decides whether the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.opera.android.custom_views.piemenu.PieRecyclerView;

public final class PieTouchListener implements View.OnTouchListener
{
    public final PieRecyclerView recyclerView;

    public PieTouchListener(PieRecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return PieRecyclerView.handleTouch(this.recyclerView, event);
    }
}
