package unnamed;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.opera.android.EntityDeletionAdapter;
import com.opera.android.ads.ControllerConfigLazy;
import com.opera.android.news.newsfeed.DockSideBarBgView;
import com.opera.android.news.newsfeed.DockSideBarController;
import com.opera.android.recommendations.newsfeed_adapter.FeedSection;

/**
 * Runs one deferred step on arg. kind decides the cast; kinds other than 0 to 5 do nothing (the first
 * commit's default was an AppsFlyer internal, `AFb1tSDK.c`, which the served 6.13.0 lacks).
 */
public final class DeferredTask3 implements Runnable {
    public final int kind;
    public final Object arg;

    public DeferredTask3(Object a, int kind) {
        this.kind = kind;
        this.arg = a;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0:
            {
                ControllerConfigLazy owner = (ControllerConfigLazy)this.arg;
                owner.getClass();
                // Posts to the default queue rather than running inline.
                EntityDeletionAdapter.post(new ControllerConfigTask(owner, 0), EntityDeletionAdapter.DEFAULT_QUEUE);
                return;
            }

        case 1:
            {
                DTBAdMRAIDBannerController owner = (DTBAdMRAIDBannerController)this.arg;
                DTBAdMRAIDBannerController.p(owner);
                return;
            }

        case 2:
            {
                DockSideBarController dsb = (DockSideBarController)this.arg;
                dsb.refresh(false);
                // Content width plus the padding on both sides. For example, 200 + 12 * 2 = 224.
                int width = dsb.contentWidth + DockSideBarController.getDimension(DimenRes.dock_side_bar_horizontal_padding) * 2;
                DockSideBarController.Background w = dsb.background;
                // With no background view, nothing is resized.
                if (w != null) {
                    DockSideBarBgView v = (DockSideBarBgView)w;
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    params.width = width;
                    v.setLayoutParams(params);
                }
                return;
            }

        case 3:
            {
                EmbedPlayerJsInterface js = (EmbedPlayerJsInterface) this.arg;
                EmbedPlayerController c = js.playerView.controller;
                if (c != null) {
                    // Does nothing when the player has no controller.
                    c.setState(3);
                }
                return;
            }

        case 4:
            {
                FeedSection.Entry spItem = (FeedSection.Entry) this.arg;
                // Removes the entry from the section that encloses it.
                spItem.section().removeItem(spItem);
                return;
            }

        case 5:
            {
                // The toolbar's posted overflow step: shows its overflow menu.
                ((Toolbar)this.arg).showOverflowMenu();
                return;
            }

        }
    }
}
