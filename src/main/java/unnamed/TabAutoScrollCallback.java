package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabAutoScrollCallback implements Handler.Callback {
    public final CarouselFragment owner;

    public TabAutoScrollCallback(CarouselFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        CarouselFragment nav = this.owner;
        // Throws if the owner is null.
        nav.getClass();
        if (msg.what == 1001) {
            // Advances to the next item and wraps after the last one. With 5 items, index 5 resets
            // to 0 with an instant jump and reselects tab 0.
            int index = ++nav.currentIndex;
            int itemCount = nav.getAdapter().items.size();
            RecyclerView scrollView;
            scrollView = nav.recyclerView;
            if (index == itemCount) {
                nav.currentIndex = 0;
                scrollView.scrollToPosition(0);
                TabLayout.Tab tab = nav.tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            } else {
                scrollView.smoothScrollToPosition(nav.currentIndex);
            }

            Handler handler = nav.handler;
            // Pending messages are cleared before rescheduling so only one tick is ever queued.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1001, CarouselFragment.SCROLL_INTERVAL);
        }


        // Returns false even for 1001, so the Handler's own handleMessage still runs.
        return false;
    }
}
