package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;

/** The "Me" page's reading list entry: asks the activity (its EventDispatcher) to show the reading list. */
public final class ReadingListClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventDispatcher2.post(new ReadingListEvent());
    }
}
